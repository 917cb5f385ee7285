/*
 * Implements commerce logout as a plain GET on the unauthenticated Ktor client, returning the raw
 * response so callers can inspect its status and headers.
 */
package com.welbezo.fanapp.kotlin.data.network.commerce

import com.welbezo.fanapp.kotlin.data.ClientProvider
import com.welbezo.fanapp.kotlin.data.network.ApiRoutes
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType

/**
 * Defaults to the shared unauthenticated client; a different client can be passed in.
 */
class CommerceApiImpl(private val unauthedClient: HttpClient = ClientProvider.unauthedClient) :
    CommerceApi {

    override suspend fun logout(): HttpResponse {
        return unauthedClient.get(ApiRoutes.COMMERCE_LOGOUT) {
            header(HttpHeaders.Accept, "text/html")
            contentType(ContentType.Text.Html)
        }
    }
}
