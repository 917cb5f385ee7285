/*
 * Declares sign-in and refresh as token exchanges, each giving the parsed token response or an
 * error result.
 */
package com.welbezo.fanapp.kotlin.data.network.auth

import com.welbezo.fanapp.kotlin.data.network.ResponseData

/**
 * Signs in and refreshes; a successful call stores the new token.
 */
interface AuthRepository {
    suspend fun signIn(code: Code): ResponseData<AuthResponse>
    suspend fun refresh(body: RefreshRequestBody): ResponseData<AuthResponse>
}
