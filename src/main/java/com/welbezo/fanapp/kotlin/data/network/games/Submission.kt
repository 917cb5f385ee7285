/*
 * Serializable record of two required strings, name and data; neither has a default value.
 */
package com.welbezo.fanapp.kotlin.data.network.games

import kotlinx.serialization.Serializable

@Serializable
data class Submission(
    val name: String,
    val data: String
)
