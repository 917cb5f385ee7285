/*
 * Declares push token registration, which reports failure as a ResponseData.Error and success as
 * null.
 */
package com.welbezo.fanapp.kotlin.data.network.push

import com.welbezo.fanapp.kotlin.data.network.ResponseData

interface PushTokenRepository {
    /**
     * Returns null on success (or when registration waits for a session).
     */
    suspend fun registerDevicePushToken(deviceToken: String): ResponseData.Error<*>?
}
