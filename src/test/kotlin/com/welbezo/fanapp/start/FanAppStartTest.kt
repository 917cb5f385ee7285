/*
 * Checks the first start. After 2 seconds of the main clock the welcome back screen shows. After
 * Continue, the home shows the header's Sign In, the feed's cards and, last in drawing order, the
 * four bottom tabs.
 */
package com.welbezo.fanapp.start

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.welbezo.fanapp.FanApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.experimental.categories.Category
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * The fan app's start: FanApplication from the manifest, then FanAppActivity launched as the
 * launcher launches it; prints what the screen shows after the splash and after welcome back.
 */
@RunWith(AndroidStartRunner::class)
@Category(AppStart::class)
@Config(application = FanApplication::class, qualifiers = PHONE)
class FanAppStartTest {
    @get:Rule
    val app = FanAppStart()

    @Test
    fun firstStartShowsWelcomeBackThenTheHomeWithItsTabsAndFeed() {
        app.compose.mainClock.advanceTimeBy(2_000)
        println("Screen: ${app.screen()}")
        assertTrue("Welcome back" in app.screen())
        app.compose.onNodeWithText("Continue").performClick()
        app.waitFor("Set Picks")
        val home = app.screen()
        println("Screen: $home")
        assertTrue(home.containsAll(listOf("Sign In", "Set Picks", "Keep it going", "Jerseys")))
        // takeLast(4) relies on screen() listing entries in drawing order, so the bottom bar's
        // labels come last; any text drawn after the bar would break this check.
        assertEquals(listOf("For You", "Scores", "Shop", "Games"), home.takeLast(4))
    }
}
