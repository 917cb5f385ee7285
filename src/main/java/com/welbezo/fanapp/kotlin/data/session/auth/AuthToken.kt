package com.welbezo.fanapp.kotlin.data.session.auth

import kotlinx.serialization.Serializable

/**
 * The access token, the refresh token that renews it, and when the access token expires.
 */
@Serializable
data class AuthToken(
    val tokenString: String,
    val refreshTokenString: String,
    val expiresAtMillis: Long,
)
