package com.welbezo.fanapp.kotlin.data.network.fancash

import kotlinx.serialization.Serializable

/**
 * An amount of FanCash and the date it expires.
 */
@Serializable
data class FanCashAward(
    val expiryDate: String,
    val amount: String,
)
