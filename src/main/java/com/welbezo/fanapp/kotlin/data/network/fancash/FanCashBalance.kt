package com.welbezo.fanapp.kotlin.data.network.fancash

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The FanCash lookup: the account id and its balance as display text.
 */
@Serializable
data class FanCashBalance(
    val id: String? = null,
    @SerialName("fancash_balance")
    val fancashBalance: String? = null,
)
