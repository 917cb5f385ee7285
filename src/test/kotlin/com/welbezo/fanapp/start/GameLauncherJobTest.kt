/*
 * Takes a signed-in user through Past Results and then the game launcher. In the launcher the test
 * plays the experience page's part: it posts JSON messages straight into the bridge that the app
 * registered as the page's JavaScript interface, and reads the app's replies from the script it
 * last evaluated. The order matters. uiLoaded and ready come first and the permissions reply is
 * checked; then showBetslip opens the betslip, and a pick there opens the wager form.
 */
package com.welbezo.fanapp.start

import androidx.compose.ui.test.assertTextContains
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import co.evrato.sdk.launcherkit.comm.CommunicationBridge
import com.welbezo.fanapp.FanApplication
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.experimental.categories.Category
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Past Results lists the signed-in user's games from the platform's identify service; the game
 * launcher loads the experience page, whose uiLoaded, ready and showBetslip messages open the betslip.
 */
@RunWith(AndroidStartRunner::class)
@Category(AppStart::class)
@Config(application = FanApplication::class, qualifiers = PHONE)
class GameLauncherJobTest {
    @get:Rule
    val app = FanAppStart()

    /** A message of the experience page, as its JavaScript posts it to `window.evratoSdk`. */
    private fun CommunicationBridge.post(source: String, action: String, payload: String = "{}") =
        postMessage("""{"id":"$action","type":"message","source":"$source","action":"$action","payload":$payload}""")

    @Test
    fun pastResultsListTheUsersGamesAndThePagesMessagesOpenTheBetslip() {
        app.home()
        app.signIn("fan-code-1")
        // The header's balance shows only once sign-in has finished.
        app.waitFor("$25.50")
        app.compose.onNodeWithText("Games").performClick()
        app.waitFor("Past Results")
        app.compose.onNodeWithText("Past Results").performClick()
        app.waitFor("Pick Six Week 1")
        val results = app.screen()
        println("Screen: $results")
        assertTrue(results.containsAll(listOf("09/13/2026", "Pick Six Week 1", "Won", "10 FanCash", "5/6")))

        // Closing Past Results returns to the lobby, whose card has Set Picks.
        app.compose.onNodeWithContentDescription("Close").performClick()
        app.waitFor("Set Picks")
        app.compose.onNodeWithText("Set Picks").performClick()
        val url = app.loadedUrl()
        // The launcher's URL must point at the platform's experience path and end with the game's
        // e parameter, game-1.
        assertTrue(url.startsWith("https://127.0.0.1:8790/experience/?") && url.endsWith("&e=game-1"))
        val page = shadowOf(app.webView())
        // The cast fails if the app registered no interface named evratoSdk, or one of another
        // type.
        val bridge = page.getJavascriptInterface("evratoSdk") as CommunicationBridge
        bridge.post("sdk", "uiLoaded")
        bridge.post("sdk", "ready")
        // Waiting for idle lets the app answer ready before its last evaluated script is read.
        app.compose.waitForIdle()
        // This is a substring check on the raw JSON the app sent back, so a change in key order or
        // spacing fails it.
        assertTrue(page.lastEvaluatedJavascript.contains(""""action":"permissions","payload":{"canBet":true,"bettingXSell":true}"""))
        bridge.post(
            "user", "showBetslip",
            """{"betting_image":"http://127.0.0.1:8080/img/bet.png","questions":[{"event_id":"event-1","market_id":"m-1","selection_id":"sel-1","answer_text":"PHI"}]}""",
        )
        app.waitFor("PHI to win")
        val betslip = app.screen()
        println("Screen: $betslip")
        assertTrue(betslip.containsAll(listOf("Your picks are in!", "Sunday 18:00", "PHI to win", "-150")))

        // A pick opens the wager form with the pick's odds; its amounts show with the dollar sign and
        // separators.
        app.compose.onNodeWithText("-150").performClick()
        app.waitFor("+250")
        println("Screen: ${app.screen()}")
        // The wager field is the node that both accepts text input and shows "Wager". It starts at
        // $10, and the digits put in by replacement come back formatted with the dollar sign and a
        // thousands separator.
        val wager = app.compose.onNode(hasSetTextAction() and hasText("Wager"))
        wager.assertTextContains("$10")
        wager.performTextReplacement("1000")
        wager.assertTextContains("$1,000")
        app.compose.onNodeWithText("$35.00").assertExists()
    }
}
