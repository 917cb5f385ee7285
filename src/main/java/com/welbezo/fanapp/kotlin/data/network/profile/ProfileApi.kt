package com.welbezo.fanapp.kotlin.data.network.profile

import io.ktor.client.statement.HttpResponse

/**
 * API used to Get/Update Profile information from server
 */
interface ProfileApi {
    /**
     * Returns the raw response; callers decode the body themselves.
     */
    suspend fun getProfile(): HttpResponse
    suspend fun updateProfile(body: NotificationPreferences): HttpResponse
}
