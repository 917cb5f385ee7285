/*
 * Registers the push token by posting the given body as JSON to the device-token route through the
 * authed client, and returns the raw response for the caller to check.
 */
package com.welbezo.fanapp.kotlin.data.network.push

import com.welbezo.fanapp.kotlin.data.ClientProvider
import com.welbezo.fanapp.kotlin.data.network.ApiRoutes
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType

class PushTokenApiImpl(private val clientProvider: ClientProvider) : PushTokenApi {
    override suspend fun registerDevicePushToken(body: DevicePushTokenPostBody): HttpResponse =
        clientProvider.authedClient.post(ApiRoutes.DEVICE_TOKEN) {
            contentType(ContentType.Application.Json)
            setBody(body)
        }
}
