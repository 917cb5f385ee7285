package com.welbezo.fanapp.kotlin.data.network.games

import kotlinx.serialization.Serializable

/**
 * A language the project is offered in.
 */
@Serializable
data class Locale(
    val code: String,
    val name: String? = null,
)
