/*
 * Feed card whose row data is three separate lists of strings.
 */
package com.welbezo.fanapp.feed.card.sixbox

import com.welbezo.fanapp.feed.card.FeedCard

data class SixBoxTableRowModel(
        val spread: List<String>,
        val moneyLine: List<String>,
        val total: List<String>) : FeedCard
