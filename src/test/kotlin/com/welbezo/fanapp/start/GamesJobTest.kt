/*
 * Signs in and records the For You screen, then opens Games and records the lobby. The same card
 * checks run on both lists, so the card must render alike in both places. Finally Set Picks must
 * load the launcher page for game-1.
 */
package com.welbezo.fanapp.start

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.welbezo.fanapp.FanApplication
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.experimental.categories.Category
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The seeded game card on For You and in the Games lobby; tapping it opens the game launcher. */
@RunWith(AndroidStartRunner::class)
@Category(AppStart::class)
@Config(application = FanApplication::class, qualifiers = PHONE)
class GamesJobTest {
    @get:Rule
    val app = FanAppStart()

    @Test
    fun theGameCardShowsItsPrizesAndPickStateAndOpensTheLauncher() {
        app.home()
        app.signIn("fan-code-1")
        app.waitFor("$25.50")
        val forYou = app.screen()
        app.compose.onNodeWithText("Games").performClick()
        app.waitFor("Past Results")
        val lobby = app.screen()
        println("Screen: $lobby")
        // A streak of one shows the prizes reached, the next one and the last: 5, 10 and 50 of 5/10/25/50.
        for (screen in listOf(forYou, lobby)) {
            // The checks compare whole entries, so "25" must not be an entry of its own; digits
            // inside other texts, such as "$25.50" in the header, do not count.
            assertTrue(screen.containsAll(listOf("5", "10", "50", "Keep it going", "Set Picks")))
            // Only the prefix is checked because the lock time that follows it changes.
            assertTrue(screen.any { it.startsWith("Picks lock in ") })
            assertFalse("25" in screen)
        }

        app.compose.onNodeWithText("Set Picks").performClick()
        val url = app.loadedUrl()
        println("Launcher: $url")
        assertTrue(url.startsWith("https://127.0.0.1:8790/experience/?") && url.endsWith("&e=game-1"))
    }
}
