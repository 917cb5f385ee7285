/*
 * Sends the sign-in code or the refresh token as a JSON POST to the token routes. By default the
 * calls go through the unauthed client, which adds no bearer header.
 */
package com.welbezo.fanapp.kotlin.data.network.auth

import com.welbezo.fanapp.kotlin.data.ClientProvider
import com.welbezo.fanapp.kotlin.data.network.ApiRoutes
import io.ktor.client.HttpClient
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType

/**
 * Token calls go through the unauthed client: they are how a token is got.
 */
class AuthApiImpl(private val unauthedClient: HttpClient = ClientProvider.unauthedClient) : AuthApi {
    /**
     * The response is returned whatever its status; AuthRepositoryImpl decides success.
     */
    override suspend fun signIn(code: Code): HttpResponse =
        unauthedClient.post(ApiRoutes.ACCESS_TOKEN) {
            // The JSON content type lets ContentNegotiation serialize the body.
            contentType(ContentType.Application.Json)
            setBody(code)
        }

    override suspend fun refresh(body: RefreshRequestBody): HttpResponse =
        unauthedClient.post(ApiRoutes.REFRESH_TOKEN) {
            contentType(ContentType.Application.Json)
            setBody(body)
        }
}
