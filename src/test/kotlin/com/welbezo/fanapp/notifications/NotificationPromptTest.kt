/*
 * Shows NotificationPrompt under Compose with Segment analytics recording into SegmentRecorder and
 * the Marketing Cloud SDK configured for push, then checks both ways out of the prompt. With
 * POST_NOTIFICATIONS already granted, the SDK must report push enabled, a notification_status
 * event with enabled true must be tracked, and onGranted must run. When the rationale must be
 * shown and the user picks Not now, the dialog must close, push must stay off, enabled false must
 * be tracked, and onGranted must still run exactly once.
 */
package com.welbezo.fanapp.notifications

import android.Manifest
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.salesforce.marketingcloud.MarketingCloudConfig
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkModuleConfig
import com.segment.analytics.kotlin.android.Analytics
import com.segment.analytics.kotlin.core.TrackEvent
import com.welbezo.fanapp.analytics.SegmentActivityTrackPlugin
import com.welbezo.fanapp.analytics.SegmentRecorder
import com.welbezo.fanapp.analytics.awaitStarted
import java.util.concurrent.TimeUnit
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationPromptTest {
    @get:Rule
    val compose = createComposeRule()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Shared by startSdks, which adds it to the analytics pipeline, and statusEvent, which reads
     * from it.
     */
    private val recorder = SegmentRecorder()

    @Before
    fun startSdks() {
        Analytics("write-key", app) { autoAddSegmentDestination = false }.apply {
            add(SegmentActivityTrackPlugin())
            add(recorder)
            awaitStarted()
        }
        // Configures only the push module with its default settings, and the empty lambda ignores
        // the result of initialisation.
        SFMCSdk.configure(app, SFMCSdkModuleConfig.build { pushModuleConfig = MarketingCloudConfig.builder().build(app) }) {}
    }

    /**
     * enabled stays false unless the SDK callbacks have run before the function returns, so a
     * false result can also mean the SDK was not ready yet.
     */
    private fun pushEnabled(): Boolean {
        var enabled = false
        SFMCSdk.requestSdk { sdk -> sdk.mp { enabled = it.pushMessageManager.isPushEnabled } }
        return enabled
    }

    /**
     * Waits up to 20 seconds, and a null poll fails through the cast.
     */
    private fun statusEvent() = recorder.events.poll(20, TimeUnit.SECONDS) as TrackEvent

    @Test
    fun grantedPermissionEnablesPushTracksEnabledAndCallsOnGranted() {
        // Granting through the application shadow means no system dialog is shown, so the prompt
        // takes the granted path directly.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        var granted = 0
        compose.setContent { NotificationPrompt(onGranted = { granted++ }) }
        // Lets the prompt's effects run before anything is checked.
        compose.waitForIdle()

        // Checked as greater than zero, so repeated calls also pass.
        assertTrue(granted > 0)
        assertTrue(pushEnabled())
        val event = statusEvent()
        assertEquals("notification_status", event.event)
        assertEquals("true", event.properties["enabled"]?.jsonPrimitive?.content)
    }

    @Test
    fun declinedRationaleTracksDisabledClosesTheDialogAndLeavesPushOff() {
        // Requiring the rationale makes the prompt show its own dialog instead of asking for the
        // permission straight away.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, true)
        var granted = 0
        compose.setContent { NotificationPrompt(onGranted = { granted++ }) }

        compose.onNodeWithText("Turn on notifications?").assertExists()
        compose.onNodeWithText("Not now").performClick()
        compose.onNodeWithText("Turn on notifications?").assertDoesNotExist()

        // onGranted is called once on Not now as well, despite its name.
        assertEquals(1, granted)
        assertFalse(pushEnabled())
        val event = statusEvent()
        assertEquals("notification_status", event.event)
        assertEquals("false", event.properties["enabled"]?.jsonPrimitive?.content)
    }
}
