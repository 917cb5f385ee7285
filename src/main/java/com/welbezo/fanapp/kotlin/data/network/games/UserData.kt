/*
 * Serializable user data that maps string keys to past events, each recording its outcome, result
 * and optional reward and logo.
 */
package com.welbezo.fanapp.kotlin.data.network.games

import kotlinx.serialization.Serializable

@Serializable
data class UserData(
    val eventAttributes: Map<String, PastEvent>
) {

    /**
     * When decoding input that lacks these keys, reward defaults to an empty string and logoUrl
     * defaults to null.
     */
    @Serializable
    data class PastEvent(
        val name: String,
        val type: String,
        val time: String,
        val win: Boolean,
        val result: String,
        val reward: String? = "",
        val logoUrl: String? = null,
    )
}
