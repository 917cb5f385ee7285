/*
 * Declares the raw token calls, returning the HTTP response for the repository to check.
 */
package com.welbezo.fanapp.kotlin.data.network.auth

import io.ktor.client.statement.HttpResponse

interface AuthApi {
    suspend fun signIn(code: Code): HttpResponse
    suspend fun refresh(body: RefreshRequestBody): HttpResponse
}
