/*
 * Covers both ways a link reaches the app. The rule launches FanAppActivity with an intent
 * resolved from a link built from the first scheme and first host of Deeplink. Later the test
 * hands a second resolved intent to the running activity through onNewIntent. Both go through
 * resolved(), so the installed manifest's intent filters decide which activity takes each link, as
 * for a link a browser sends.
 */
package com.welbezo.fanapp.start

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import com.welbezo.fanapp.FanApplication
import com.welbezo.fanapp.home.emailverify.EmailVerifyUI
import com.welbezo.fanapp.home.scoresEventDetail.ScoresEventDetailUI
import com.welbezo.fanapp.navigation.Deeplink
import com.welbezo.fanapp.navigation.NavData
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.experimental.categories.Category
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * A link of the app's scheme: at a cold start it opens the email verify sheet; while the app runs,
 * a link delivered to the activity opens the scores event detail sheet.
 */
@RunWith(AndroidStartRunner::class)
@Category(AppStart::class)
@Config(application = FanApplication::class, qualifiers = PHONE)
class DeeplinkJobTest {
    /** FanAppActivity launched as Android launches it for a link to the email verify sheet. */
    @get:Rule
    val app = FanAppStart(launch = resolved(linkTo(EmailVerifyUI.NavTo().routeWithArgs)))

    /** A link of the app's scheme and first host to [route]. */
    private fun linkTo(route: String) = Uri.parse("${Deeplink.URIScheme.first()}${Deeplink.URIHosts.first()}/$route")

    /** The view intent of [link] as a browser sends it, resolved through the installed manifest. */
    private fun resolved(link: Uri): Intent {
        val intent = Intent(Intent.ACTION_VIEW, link).addCategory(Intent.CATEGORY_BROWSABLE)
        val context = ApplicationProvider.getApplicationContext<FanApplication>()
        // resolveActivity returns null when no filter in the manifest matches the intent;
        // checkNotNull turns that into a failure that names the link. setClassName then makes the
        // intent explicit for the activity that was found, as the system would launch it.
        val target = checkNotNull(context.packageManager.resolveActivity(intent, 0)) { "no activity takes $link" }.activityInfo
        return intent.setClassName(target.packageName, target.name)
    }

    @Test
    fun aLinkAtAColdStartOpensEmailVerifyAndALinkWhileRunningOpensTheEvent() {
        // Advancing the main clock by 2 seconds and tapping Continue gets past the splash and
        // welcome back, as home() does, after which the cold-start link's sheet shows.
        app.compose.mainClock.advanceTimeBy(2_000)
        app.compose.onNodeWithText("Continue").performClick()
        app.waitFor("Check your email")
        println("Screen: ${app.screen()}")

        // The event link carries the id argument "event-1". The wait below for "DAL @ PHI" relies
        // on the gateway's data serving that matchup for this id.
        val event = ScoresEventDetailUI.NavTo(arrayOf(NavData.Arg(ScoresEventDetailUI.ARG_ID, "event-1", true)))
        val link = resolved(linkTo(event.routeWithArgs))
        // callActivityOnNewIntent runs on the UI thread, where Android delivers onNewIntent. It
        // hands the intent to the activity already running rather than starting another, which is
        // the running-app case this test covers.
        app.compose.runOnUiThread { InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(app.compose.activity, link) }
        app.waitFor("DAL @ PHI")
        val sheet = app.screen()
        println("Screen: $sheet")
        // The email verify sheet's heading must be gone, so the event sheet replaced it rather
        // than opening on top of it.
        assertTrue("Check your email" !in sheet)
    }
}
