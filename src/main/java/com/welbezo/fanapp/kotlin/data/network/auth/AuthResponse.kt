/*
 * Maps the token response to an AuthToken whose expiry is an absolute time in milliseconds. With
 * expires_in 3600 and now 1000, expiresAtMillis is 1000 + 3,600,000 = 3,601,000.
 */
package com.welbezo.fanapp.kotlin.data.network.auth

import com.welbezo.fanapp.kotlin.data.session.auth.AuthToken
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Tokens issued by sign-in and refresh; expires_in is in seconds.
 */
@Serializable
data class AuthResponse(
    @SerialName("access_token")
    val accessToken: String,
    @SerialName("refresh_token")
    val refreshToken: String,
    @SerialName("expires_in")
    val expiresIn: Long,
    @SerialName("is_eligible_for_ftp")
    val isEligibleForF2p: Boolean? = null,
) {
    fun toAuthToken(now: Long = System.currentTimeMillis()) =
        AuthToken(tokenString = accessToken, refreshTokenString = refreshToken, expiresAtMillis = now + expiresIn * 1000)
}
