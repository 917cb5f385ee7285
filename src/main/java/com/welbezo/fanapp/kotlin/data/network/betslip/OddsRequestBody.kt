/*
 * Request body holding selection ids, sent under the key selection_ids, and a wager string; both
 * fields default to null.
 */
package com.welbezo.fanapp.kotlin.data.network.betslip

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OddsRequestBody(
    @SerialName("selection_ids")
    val selectionIds: List<String>? = null,
    val wager: String? = null
)
