/*
 * Backs the notification settings screen. fetchNotificationData loads the profile on ioDispatcher
 * and maps its nullable marketing flags to the switches. updatePreferences is optimistic: it shows
 * and tracks the new switches at once, then saves them in the background. If the save returns an
 * error, it restores the switches read just before the change and shows the message.
 */
package com.welbezo.fanapp.home.profile.notification

import com.welbezo.fanapp.R
import com.welbezo.fanapp.analytics.trackEvent
import com.welbezo.fanapp.kotlin.data.network.ResponseData
import com.welbezo.fanapp.kotlin.data.network.profile.NotificationPreferences
import com.welbezo.fanapp.kotlin.data.network.profile.ProfileRepository
import com.welbezo.fanapp.kotlin.data.session.SessionRepository
import com.welbezo.fanapp.kotlin.navigation.NavBack
import com.welbezo.fanapp.kotlin.navigation.UiManager
import com.welbezo.fanapp.utils.ResourceManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * UI Manager for the notification settings: the marketing opt-ins, read from and saved to the
 * profile through [ProfileRepository].
 */
class NotificationUIManager(
    private val resourceManager: ResourceManager,
    private val profileRepository: ProfileRepository,
    private val sessionRepository: SessionRepository,
    private val ioDispatcher: CoroutineDispatcher,
) : UiManager<NotificationUIManager.State>() {

    data class State(
        val preferences: PreferencesOptIn,
        val errorMessage: String?,
    ) : UiManager.State {
        data class PreferencesOptIn(
            val marketingEmails: Boolean,
            val marketingNotifications: Boolean,
        ) {
            /**
             * Either switch being on is enough, and only both off gives false.
             */
            val hasAnyEnabled: Boolean get() = marketingEmails || marketingNotifications
        }
    }

    override val defaultState = State(
        preferences = State.PreferencesOptIn(marketingEmails = false, marketingNotifications = false),
        errorMessage = null,
    )

    interface Interactor : UiManager.Interactor {
        fun fetchNotificationData()
        fun onExit()
        fun updatePreferences(preferences: State.PreferencesOptIn)
    }

    override val interactor: Interactor = object : Interactor {
        override fun fetchNotificationData() {
            // Each call gets a new scope, so the request is not cancelled when the screen goes
            // away.
            CoroutineScope(ioDispatcher).launch {
                // An error keeps the current switches and only sets the message. Success replaces
                // the switches and clears any earlier message.
                when (val data = profileRepository.getProfile()) {
                    is ResponseData.Error -> updateState { it.copy(errorMessage = data.message) }
                    is ResponseData.Success -> updateState {
                        it.copy(preferences = data.data.toOptIn(), errorMessage = null)
                    }
                }
            }
        }

        override fun onExit() {
            navigate(NavBack())
        }

        /**
         * The switches move at once; if the profile cannot be saved they go back to where they
         * were.
         */
        override fun updatePreferences(preferences: State.PreferencesOptIn) {
            // Captured before the update so that a failed save can roll back to it. If two changes
            // overlap, each one rolls back to the value it saw.
            val previous = startingState.preferences
            updateState { it.copy(preferences = preferences) }
            trackEvent(
                resourceManager.getString(R.string.track_communication_status),
                mapOf(
                    resourceManager.getString(R.string.track_communication_marketing_emails) to preferences.marketingEmails,
                    resourceManager.getString(R.string.track_communication_marketing_notifications) to preferences.marketingNotifications,
                )
            )
            CoroutineScope(ioDispatcher).launch {
                // The account id is read from the current session's user when the request is sent.
                // With no session it is sent as null.
                val body = NotificationPreferences(
                    accountId = sessionRepository.currentSession?.user?.id,
                    marketingEmailsEnabled = preferences.marketingEmails,
                    marketingNotificationsEnabled = preferences.marketingNotifications,
                )
                // A null result is taken as saved and changes nothing. Only an error rolls back.
                profileRepository.updateProfile(body)?.let { error ->
                    updateState { it.copy(preferences = previous, errorMessage = error.message) }
                }
            }
        }
    }

    /**
     * A profile that lacks either flag shows that switch as off.
     */
    private fun NotificationPreferences.toOptIn() = State.PreferencesOptIn(
        marketingEmails = marketingEmailsEnabled ?: false,
        marketingNotifications = marketingNotificationsEnabled ?: false,
    )
}
