/*
 * A FeedCard table carrying an optional subtitle and disclaimer text.
 */
package com.welbezo.fanapp.feed.card.sixbox

import com.welbezo.fanapp.feed.card.FeedCard

data class SixBoxTableModel(
    val subtitle: String? = null,
    val disclaimerText: String? = null
) : FeedCard
