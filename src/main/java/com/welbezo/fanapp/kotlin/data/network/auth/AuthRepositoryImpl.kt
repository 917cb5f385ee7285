/*
 * Wraps both token calls in storeToken. It runs the call, stores a token built from a successful
 * response, and turns every other outcome into an error result. A non-success status gives an
 * error holding the response body text. A thrown exception is logged remotely and its message is
 * returned.
 */
package com.welbezo.fanapp.kotlin.data.network.auth

import com.welbezo.fanapp.core.domain.log.logErrorRemotely
import com.welbezo.fanapp.kotlin.data.network.ResponseData
import com.welbezo.fanapp.kotlin.data.session.auth.AuthTokenDataSource
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.isSuccess

class AuthRepositoryImpl(
    private val authApi: AuthApi,
    private val authTokenDataSource: AuthTokenDataSource,
) : AuthRepository {

    override suspend fun signIn(code: Code): ResponseData<AuthResponse> =
        storeToken("Sign in") { authApi.signIn(code) }

    override suspend fun refresh(body: RefreshRequestBody): ResponseData<AuthResponse> =
        storeToken("Token refresh") { authApi.refresh(body) }

    private suspend fun storeToken(action: String, call: suspend () -> HttpResponse): ResponseData<AuthResponse> {
        return try {
            val response = call()
            if (response.status.isSuccess()) {
                val authResponse: AuthResponse = response.body()
                // The token is stored before Success is returned, so a caller that sees success
                // can already read the new token.
                authTokenDataSource.authToken = authResponse.toAuthToken()
                ResponseData.Success(authResponse)
            } else {
                ResponseData.Error("$action failed: ${response.bodyAsText()}")
            }
        } catch (e: Exception) {
            logErrorRemotely(e, "$action failed")
            ResponseData.Error(e.message ?: "$action failed: unknown error")
        }
    }
}
