/*
 * Uses the Scores tab signed out: loads today's and tomorrow's date tabs, then opens an event's
 * detail sheet. After signing in, a second open of the sheet adds the home team as a favourite.
 * The date tab labels are computed from the JVM's current date with the same pattern the tabs
 * show, and the final check reads the favourites the gateway recorded.
 */
package com.welbezo.fanapp.start

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.welbezo.fanapp.FanApplication
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Collections
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.experimental.categories.Category
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * The Scores tab signed out: a date tab's events, an event's detail sheet; signed in, a favourite
 * from the sheet.
 */
@RunWith(AndroidStartRunner::class)
@Category(AppStart::class)
@Config(application = FanApplication::class, qualifiers = PHONE)
class ScoresJobTest {
    @get:Rule
    val app = FanAppStart()

    /** The clickable whose click is labelled [label] (the favourite toggle says what a tap does). */
    private fun clickLabelled(label: String) =
        SemanticsMatcher("click labelled $label") { it.config.getOrNull(SemanticsActions.OnClick)?.label == label }

    @Test
    fun aDateTabsEventOpensItsDetailSheetWhereASignedInFanAddsAFavourite() {
        // The gateway moves its seeded days with today: DAL @ PHI plays today, NE @ BUF tomorrow.
        val tab = DateTimeFormatter.ofPattern("EEE MMM d")
        val today = LocalDate.now().format(tab)
        val tomorrow = LocalDate.now().plusDays(1).format(tab)
        app.home()
        app.compose.onNodeWithText("Scores").performClick()
        // Today's tab opens selected with its day loaded; another tab tapped loads its day.
        app.waitFor(today)
        app.compose.onNodeWithText(today).performClick()
        app.waitFor("Philadelphia")
        app.compose.onNodeWithText(tomorrow).performClick()
        app.waitFor("New England")
        println("Screen: ${app.screen()}")
        // After tomorrow's tab, today's team must be gone, so a tab's events replace the list
        // instead of adding to it.
        assertFalse("Philadelphia" in app.screen())

        app.compose.onNodeWithText(today).performClick()
        app.waitFor("Philadelphia")
        app.compose.onNodeWithText("Philadelphia").performClick()
        app.waitFor("DAL @ PHI")
        val sheet = app.screen()
        println("Screen: $sheet")
        // indexOfSubList returns -1 unless these four entries are adjacent and in this order: a
        // score, the matchup, the other score, then the clock.
        assertTrue(Collections.indexOfSubList(sheet, listOf("17", "DAL @ PHI", "21", "Q4 2:00")) >= 0)

        app.compose.onNodeWithContentDescription("Close").performClick()
        // After Close the Scores tab stays on screen, so once sign-in ends the event is still
        // there to open again.
        app.signIn("fan-code-1")
        app.waitFor("$25.50")
        app.compose.onNodeWithText("Philadelphia").performClick()
        app.waitFor("DAL @ PHI")
        app.compose.onNode(clickLabelled("favorite")).performClick()
        app.waitFor("Philadelphia added to your favorites")
        println("Screen: ${app.screen()}")
        // The label turning to "unfavorite" shows the app has taken the change; only then is the
        // gateway's record of the ("team", "team-phi") pair checked.
        app.compose.waitUntil(10_000) { app.compose.onAllNodes(clickLabelled("unfavorite")).fetchSemanticsNodes().isNotEmpty() }
        assertTrue(("team" to "team-phi") in app.gateway.favorites)
    }
}
