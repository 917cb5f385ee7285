/*
 * Renders feed cards with the Compose test rule under Robolectric and drives them by their text.
 * It covers CustomCard's tap handling by size and action, GameCardUIWidget's labels for each
 * status, and ReloadableFeedUI passing clicks and impressions on with the card. Each test holds
 * the shown model in a mutableStateOf and swaps it inside runOnIdle, so recomposition happens
 * before the next node lookup.
 */
package com.welbezo.fanapp.feed

import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.welbezo.fanapp.config.shared.BaseConfig
import com.welbezo.fanapp.feed.card.FeedCard
import com.welbezo.fanapp.feed.card.commerce.CommerceCard
import com.welbezo.fanapp.feed.card.custom.CardSize
import com.welbezo.fanapp.feed.card.custom.CustomCard
import com.welbezo.fanapp.feed.card.custom.CustomCardModel
import com.welbezo.fanapp.feed.card.game.GameCardModel
import com.welbezo.fanapp.feed.card.game.GameCardUIWidget
import com.welbezo.fanapp.feed.card.sportsbook.SbkDeeplinkCardModel
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FeedCardsTest {
    @get:Rule
    val compose = createComposeRule()

    /**
     * A commerce card with a destination; custom cards that carry it as their action count as
     * leading somewhere.
     */
    private val shop = object : CommerceCard { override val urlDestination = "http://127.0.0.1:8080/shop" }

    /**
     * The title doubles as the id, and every card has the same Shop now button, so tests find
     * cards and buttons by their text alone.
     */
    private fun custom(size: CardSize, action: FeedCard, title: String) = CustomCardModel(
        givenId = title, backgroundUrl = null, cardType = action, ctaCardType = "COMMERCE", cardSize = size,
        logo = null, title = title, subtitle = null, ctaText = "Shop now", footerText = null, footerLogo = null,
        launchDarklyExperimentName = null, userGroup = null,
    )

    @Test
    fun aCustomCardTakesTapsOnItsButtonOrWhenSmallOnTheWholeCard() {
        // Each tap records the title of the card shown at that moment.
        val taps = mutableListOf<String>()
        val cards = listOf(
            custom(CardSize.MEDIUM, shop, "Medium"),
            custom(CardSize.SMALL, shop, "Small"),
            custom(CardSize.SMALL, object : FeedCard {}, "Nowhere"),
        )
        var shown by mutableStateOf(cards[0])
        compose.setContent { CustomCard(shown) { taps += shown.title!! } }

        // On a medium card only the button counts: the tap on the title adds nothing, and the tap
        // on Shop now adds Medium.
        compose.onNodeWithText("Medium").performClick()
        compose.onNodeWithText("Shop now").performClick()
        compose.runOnIdle { shown = cards[1] }
        // A small card draws no button; the whole card takes the tap instead.
        compose.onNodeWithText("Shop now").assertDoesNotExist()
        compose.onNodeWithText("Small").performClick()
        // A small card whose action leads nowhere takes no taps.
        compose.runOnIdle { shown = cards[2] }
        compose.onNodeWithText("Nowhere").performClick()
        // Four clicks and two recorded taps: the medium card's button and the small card with a
        // destination.
        compose.runOnIdle { assertEquals(listOf("Medium", "Small"), taps) }
    }

    @Test
    fun aGameCardShowsItsActionAndLockStateByStatus() {
        BaseConfig.register(ApplicationProvider.getApplicationContext<Application>())
        // Epoch seconds, the unit lockTimeIsoSeconds takes.
        val now = System.currentTimeMillis() / 1000
        // The lock time is two days and one hour ahead; the extra hour keeps the time left above
        // two full days while the test runs, so the text reads 2 days.
        val pending = GameCardModel(
            givenId = "g", title = "Pick Six", eventId = "g", gameType = "pickem", backgroundUrl = "",
            logoUrl = null, status = GameCardModel.Status.Pending, isPicksLocked = false, hasPicks = false,
            lockTimeIsoSeconds = now + 2 * 86_400 + 3_600, streaksEnabled = false, streakData = null,
        )
        var card by mutableStateOf(pending)
        // key(card) discards the widget's remembered state on each swap, so every model is drawn
        // fresh.
        compose.setContent { key(card) { GameCardUIWidget(card) {} } }
        compose.onNodeWithText("Set Picks").assertIsDisplayed()
        // substring = true, because the lock line holds more text than the count.
        compose.onNodeWithText("Picks lock in 2 days", substring = true).assertExists()

        // The same pending game with picks already made turns the action into Change Picks.
        compose.runOnIdle { card = pending.copy(hasPicks = true) }
        compose.onNodeWithText("Change Picks").assertIsDisplayed()

        // A streak of one prize shows it, with an empty overlapping row before it.
        val prize = GameCardModel.StreakData.Prize("$100", GameCardModel.StreakData.Prize.RewardType.CASH)
        // A streak with zero progress and a single cash prize; the prize's text must be displayed.
        compose.runOnIdle { card = pending.copy(streakData = GameCardModel.StreakData("Win it", 0, listOf(prize))) }
        compose.onNodeWithText("$100").assertIsDisplayed()

        // Live and locked: the action becomes Check Results, with a LIVE badge and the lock
        // notice.
        compose.runOnIdle { card = pending.copy(status = GameCardModel.Status.Live, isPicksLocked = true) }
        compose.onNodeWithText("Check Results").assertIsDisplayed()
        compose.onNodeWithText("LIVE").assertIsDisplayed()
        compose.onNodeWithText("Picks are locked").assertIsDisplayed()
    }

    @Test
    fun theFeedDrawsEachCardByItsTypeAndPassesTapsOnWithTheCard() {
        // The text Bet on tonight is checked as displayed and Sportsbook is clicked as the card's
        // action.
        val sbk = SbkDeeplinkCardModel("sbk", "http://127.0.0.1:8080/sbk", null, "Bet on tonight", "Sportsbook")
        val clicked = mutableListOf<FeedCard>()
        val impressed = mutableListOf<FeedCard>()
        var cards by mutableStateOf(listOf<FeedCard>(sbk))
        // The first lambda is left empty; the other two record, in order, each card reported as
        // impressed and each card clicked.
        compose.setContent { ReloadableFeedUI(cards, {}, { impressed += it }, { clicked += it }) }
        compose.onNodeWithText("Bet on tonight").assertIsDisplayed()
        // A reload that brings a longer list reports the card that it adds.
        compose.runOnIdle { cards = listOf(sbk, custom(CardSize.MEDIUM, shop, "Campaign")) }
        // One click on each card, in list order: the sportsbook action, then the campaign's Shop
        // now button.
        compose.onNodeWithText("Sportsbook").performClick()
        compose.onNodeWithText("Shop now").performClick()
        compose.runOnIdle {
            // Both lists equal the final card list, so each card was impressed once and clicked
            // once, in order, including the one the reload added.
            assertEquals(cards, clicked)
            assertEquals(cards, impressed)
        }
    }
}
