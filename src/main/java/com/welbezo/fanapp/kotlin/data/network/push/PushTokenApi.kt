/*
 * Declares the raw HTTP call that registers this device's push token.
 */
package com.welbezo.fanapp.kotlin.data.network.push

import io.ktor.client.statement.HttpResponse

interface PushTokenApi {
    suspend fun registerDevicePushToken(body: DevicePushTokenPostBody): HttpResponse
}
