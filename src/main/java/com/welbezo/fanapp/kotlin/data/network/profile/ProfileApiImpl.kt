/*
 * Sends profile requests over the provider's authenticated Ktor client. getProfile reads
 * ApiRoutes.PROFILE, and updateProfile posts a NotificationPreferences body as JSON to that same
 * route. Both return the raw HttpResponse for callers to interpret.
 */
package com.welbezo.fanapp.kotlin.data.network.profile

import com.welbezo.fanapp.core.domain.log.logDebug
import com.welbezo.fanapp.kotlin.data.ClientProvider
import com.welbezo.fanapp.kotlin.data.network.ApiRoutes
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.client.statement.HttpResponse

class ProfileApiImpl(
    private val clientProvider: ClientProvider
) : ProfileApi {

    /**
     * A getter, so clientProvider.authedClient is read again on each request rather than captured
     * once at construction.
     */
    val client: HttpClient get() = clientProvider.authedClient

    override suspend fun getProfile(): HttpResponse {
        return client.get(ApiRoutes.PROFILE) {
            contentType(ContentType.Application.Json)
        }
    }

    override suspend fun updateProfile(body: NotificationPreferences): HttpResponse {
        val response = client.post(ApiRoutes.PROFILE) {
            contentType(ContentType.Application.Json)
            setBody(body)
        }
        // Decoding is only for the debug log; a body that fails to parse is logged as such and
        // the response is still returned.
        val responseBody = runCatching { response.body<NotificationPreferences>() }
        logDebug("RESPONSE: $responseBody")
        // The response is returned whatever its status, since no status check happens here.
        return response
    }
}
