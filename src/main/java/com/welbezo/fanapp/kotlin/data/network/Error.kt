/*
 * Serializable error body pairing a numeric code with an optional message.
 */
package com.welbezo.fanapp.kotlin.data.network

import kotlinx.serialization.Serializable

@Serializable
data class Error (val code: Int, val message: String?)
