package com.welbezo.fanapp.kotlin.data.network.scores.model.container

import com.welbezo.fanapp.kotlin.data.network.feed.FeedCardWidget

/**
 * A table row ("container:table_row"): its cells by column key, kept as decoded.
 */
data class TableRowAttrs(
    val extraAttrs: Map<String, Any?>,
) : FeedCardWidget.Attributes, Map<String, Any?> by extraAttrs
