/*
 * Error body decoded with kotlinx.serialization: a list of errors plus rc and timestamp strings.
 */
package com.welbezo.fanapp.kotlin.data.network

import kotlinx.serialization.Serializable

@Serializable
data class ApiError(
    val errors: List<Error>,
    val rc: String,
    val timestamp: String
)
