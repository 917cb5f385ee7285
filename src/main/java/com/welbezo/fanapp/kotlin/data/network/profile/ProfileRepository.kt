package com.welbezo.fanapp.kotlin.data.network.profile

import com.welbezo.fanapp.kotlin.data.network.ResponseData

/**
 * Gets and updates the user's notification preferences
 */
interface ProfileRepository{
    suspend fun getProfile(): ResponseData<NotificationPreferences>
    /**
     * Typed as an error result only; no updated preferences are returned.
     */
    suspend fun updateProfile(body: NotificationPreferences): ResponseData.Error<*>?
}
