/*
 * Holds a named tab and its string payload, decoded from JSON through kotlinx.serialization.
 */
package com.welbezo.fanapp.kotlin.data.network.games

import kotlinx.serialization.Serializable

@Serializable
data class LvisIdCustomTab(
    val name: String,
    val data: String
)
