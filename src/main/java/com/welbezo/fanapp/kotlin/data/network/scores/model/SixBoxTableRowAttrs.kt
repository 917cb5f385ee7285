/*
 * Serializable attributes for one row of a six-box table: spread and total are string lists, and
 * the JSON key money_line fills moneyLine.
 */
package com.welbezo.fanapp.kotlin.data.network.scores.model

import com.welbezo.fanapp.kotlin.data.network.feed.FeedCardWidget
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SixBoxTableRowAttrs(
    val spread: List<String>,
    @SerialName("money_line")
    val moneyLine: String,
    val total: List<String>
): FeedCardWidget.Attributes
