/*
 * Carries the refresh token, sent as JSON under refresh_token.
 */
package com.welbezo.fanapp.kotlin.data.network.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RefreshRequestBody(
    @SerialName("refresh_token")
    val refreshToken: String,
)
