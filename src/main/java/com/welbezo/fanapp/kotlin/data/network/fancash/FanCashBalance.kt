package com.welbezo.fanapp.kotlin.data.network.fancash

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The FanCash lookup: the account id, its balance as display text and the awards that expire next.
 */
@Serializable
data class FanCashBalance(
    val id: String? = null,
    @SerialName("fancash_balance")
    val fancashBalance: String? = null,
    @SerialName("expiring_fancash")
    val expiringFancash: List<FanCashAward>? = null,
)
