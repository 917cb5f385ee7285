/*
 * Runs the whole app on a phone configuration through the FanAppStart rule and checks what happens
 * each time the app returns to the foreground. The test turns notifications off in Robolectric's
 * NotificationManager shadow and signs in. It then switches the app-update flag with
 * updateAvailable and replays a pause and resume with resume. The steps depend on each other: the
 * permission request is expected only after the flag is switched off, and the denial is delivered
 * before the last resume, which then must record no new request.
 */
package com.welbezo.fanapp.start

import android.Manifest
import android.app.NotificationManager
import android.content.pm.PackageManager
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.Lifecycle
import com.launchdarkly.sdk.LDValue
import com.launchdarkly.sdk.android.LDClient
import com.welbezo.fanapp.FanApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.experimental.categories.Category
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * On a resume: the update flag shows the update dialog (Later closes it); without an update, a
 * signed-in user with notifications off is asked for POST_NOTIFICATIONS, once.
 */
@RunWith(AndroidStartRunner::class)
@Category(AppStart::class)
@Config(application = FanApplication::class, qualifiers = PHONE)
class UpdateAndNotificationJobTest {
    @get:Rule
    val app = FanAppStart()

    @Test
    fun aResumeShowsTheUpdateThenAsksForNotificationsOnce() {
        val activity = app.compose.activity
        // Makes the app see notifications as disabled; the permission request checked below
        // depends on this.
        shadowOf(activity.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        app.home()
        app.signIn("fan-code-1")
        // Waiting for this text makes sure sign-in has finished before any flag is changed.
        app.waitFor("$25.50")

        updateAvailable(true)
        resume()
        app.waitFor("Update available")
        println("Screen: ${app.screen()}")
        // The flag always sets update_optional to true, so the dialog offers Later as well as
        // Update now.
        assertTrue(app.screen().containsAll(listOf("Update now", "Later")))
        app.compose.onNodeWithText("Later").performClick()
        assertFalse("Update available" in app.screen())

        updateAvailable(false)
        resume()
        // The request goes through the activity, so the test polls Robolectric's record of the
        // last permission request for up to 5 seconds instead of checking once.
        app.compose.waitUntil(5_000) { shadowOf(activity).lastRequestedPermission != null }
        val asked = shadowOf(activity).lastRequestedPermission
        println("Screen: ${app.screen()}; asked for ${asked.requestedPermissions.toList()}")
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), asked.requestedPermissions.toList())
        // The user declines; the next resume does not ask again.
        app.compose.runOnUiThread {
            // Sends the denial back through the activity's callback on the UI thread, with the
            // request code and permissions the app used.
            activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        }
        resume()
        app.compose.waitForIdle()
        // Checks for the same object, not just an equal one: a new request would replace the
        // recorded one, so identity shows that the last resume asked for nothing.
        assertSame(asked, shadowOf(activity).lastRequestedPermission)
    }

    /**
     * Sets the app-update flag to an object with update_available as given and update_optional
     * always true, so a shown dialog can always be closed with Later.
     */
    private fun updateAvailable(available: Boolean) = LDClient.putFlag(
        "app-update",
        LDValue.buildObject().put("update_available", available).put("update_optional", true).build(),
    )

    /** The activity paused and resumed, as when the user comes back to the app. */
    private fun resume() {
        // Moving from RESUMED to STARTED pauses the activity, and moving back to RESUMED runs
        // onResume again, which is what the checks above react to.
        app.compose.activityRule.scenario.moveToState(Lifecycle.State.STARTED)
        app.compose.activityRule.scenario.moveToState(Lifecycle.State.RESUMED)
    }
}
