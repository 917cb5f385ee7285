/*
 * Loads and updates notification preferences through ProfileApi and copies them into the locally
 * stored User through UserDataSource.saveUser. Each method calls the network first and saves
 * locally only after that call and any parsing succeed, so a thrown exception leaves the stored
 * user unchanged. Failures are logged remotely and turned into ResponseData.Error.
 */
package com.welbezo.fanapp.kotlin.data.network.profile

import com.welbezo.fanapp.core.domain.log.logDebug
import com.welbezo.fanapp.core.domain.log.logErrorRemotely
import com.welbezo.fanapp.kotlin.data.network.ResponseData
import com.welbezo.fanapp.kotlin.data.network.manualParser
import com.welbezo.fanapp.kotlin.data.session.user.User
import com.welbezo.fanapp.kotlin.data.session.user.UserDataSource
import io.ktor.client.statement.bodyAsText

class ProfileRepositoryImpl(
    private val profileApi: ProfileApi,
    private val userDataSource: UserDataSource
) : ProfileRepository {
    /**
     * Replaces the user's whole Preferences and treats a null flag as false. For example,
     * marketingEmailsEnabled null and marketingNotificationsEnabled true give email false and push
     * true.
     */
    private fun applyNotificationPreferences(notificationPreferences: NotificationPreferences, user: User): User {
        return user.copy(
            preferences = User.Preferences(
                emailNotificationsEnabled = notificationPreferences.marketingEmailsEnabled ?: false,
                pushNotificationsEnabled = notificationPreferences.marketingNotificationsEnabled ?: false
            )
        )
    }

    override suspend fun getProfile(): ResponseData<NotificationPreferences> {
        return try {
            val response = profileApi.getProfile()
            // A malformed body throws here, so the catch returns Error and the save below is
            // skipped.
            val notificationPreferences = manualParser.decodeFromString(NotificationPreferences.serializer(), response.bodyAsText())
            logDebug("Loaded Notification Preferences successfully")
            userDataSource.saveUser { applyNotificationPreferences(notificationPreferences, it)}
            ResponseData.Success(notificationPreferences)
        } catch(e: Exception) {
            logErrorRemotely(e,"Get Profile Failed")
            ResponseData.Error(message = "Fetch of Notification Preferences failed: ${e.message}")
        }
    }

    /**
     * Uses the same null-to-false mapping as applyNotificationPreferences.
     */
    private fun applyNotificationPreferencesUpdate(notificationPreferences: NotificationPreferences, user: User): User {
        return user.copy(
            preferences = User.Preferences(
                emailNotificationsEnabled = notificationPreferences.marketingEmailsEnabled ?: false,
                pushNotificationsEnabled = notificationPreferences.marketingNotificationsEnabled ?: false
            )
        )
    }

    /**
     * Returns null on success and an Error only on failure.
     */
    override suspend fun updateProfile(body: NotificationPreferences): ResponseData.Error<*>? {
        return try {
            val response = profileApi.updateProfile(body)
            logDebug(response.toString())
            // Saves the preferences that were sent, not anything read from the response.
            userDataSource.saveUser {applyNotificationPreferencesUpdate(body, it) }
            null
        } catch(e: Exception) {
            logErrorRemotely(e,"Update Profile Failed")
            ResponseData.Error<Any>(message = "Failed to update Profile ${e.message}")
        }
    }
}
