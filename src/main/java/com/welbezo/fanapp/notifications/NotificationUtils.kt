/*
 * Adds Context helpers for the system NotificationManager and for a combined check of whether
 * notifications can be shown. The check returns false when the app's notifications are off or,
 * from Android 10, paused. On Android 8 and later it also creates the default channel when
 * notifications are allowed and the app has no channel yet.
 */
package com.welbezo.fanapp.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.welbezo.fanapp.R

val Context.notificationManager: NotificationManager
    get() = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

/**
 * The channel id, title and description come from string resources, and importance is default;
 * creating a channel whose id already exists keeps the importance the user set.
 */
private fun Context.createDefaultChannel() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val name = getString(R.string.notification_default_channel_title)
        val descriptionText = getString(R.string.notification_default_channel_description)
        val importance = NotificationManager.IMPORTANCE_DEFAULT
        NotificationChannel(
            getString(R.string.fanapp_default_notification_channel),
            name,
            importance,
        ).apply {
            description = descriptionText
            notificationManager.createNotificationChannel(this)
        }
    }
}

// Also makes sure the default channel exists when notifications are enabled.
@Suppress("SimplifyBooleanWithConstants")
val Context.areNotificationsEnabled: Boolean
    get() {
        val manager = notificationManager
        val api = Build.VERSION.SDK_INT
        val enabledForAll = manager.areNotificationsEnabled()
        return if (enabledForAll) {
            if (api >= Build.VERSION_CODES.Q) {
                // Paused notifications count as disabled even when the app-wide switch is on, and
                // this early return skips channel creation.
                if (manager.areNotificationsPaused()) {
                    return false
                }
            }
            if (api >= Build.VERSION_CODES.O) {
                val channels = manager.notificationChannels
                // Creation happens only when the list is null or empty, so if any other channel
                // already exists the default one is not created here.
                if (channels == null || channels.isEmpty()) {
                    createDefaultChannel()
                }
            }
            true
        } else {
            false
        }
    }
