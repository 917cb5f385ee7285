/*
 * Feed card for one table row, holding its values in a string-keyed map.
 */
package com.welbezo.fanapp.feed.card.container

import com.welbezo.fanapp.feed.card.FeedCard

data class TableRowModel(val entries: Map<String, Any>) : FeedCard
