/*
 * Checks the Context extensions areNotificationsEnabled and notificationManager under Robolectric.
 * While notifications are on, reading areNotificationsEnabled creates a fanapp_default channel
 * named General, but only if no channel exists yet. Once any channel exists, reading it leaves the
 * channels as they are. While notifications are off, it returns false and creates no channel.
 */
package com.welbezo.fanapp.notifications

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationUtilsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun enabledNotificationsCreateTheDefaultChannelOnlyWhenThereIsNone() {
        assertTrue(app.areNotificationsEnabled)
        val channel = app.notificationManager.notificationChannels.single()
        assertEquals("fanapp_default", channel.id)
        assertEquals("General", channel.name)

        // With the default channel deleted and a different channel added, a second read must not
        // bring the default back.
        app.notificationManager.deleteNotificationChannel("fanapp_default")
        app.notificationManager.createNotificationChannel(
            android.app.NotificationChannel("scores", "Scores", android.app.NotificationManager.IMPORTANCE_HIGH)
        )
        assertTrue(app.areNotificationsEnabled)
        assertEquals(listOf("scores"), app.notificationManager.notificationChannels.map { it.id })
    }

    @Test
    fun disabledNotificationsAnswerFalseAndCreateNoChannel() {
        shadowOf(app.notificationManager).setNotificationsEnabled(false)
        assertFalse(app.areNotificationsEnabled)
        assertTrue(app.notificationManager.notificationChannels.isEmpty())
    }
}
