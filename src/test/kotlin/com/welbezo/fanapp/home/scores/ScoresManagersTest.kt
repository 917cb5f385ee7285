package com.welbezo.fanapp.home.scores

import com.welbezo.fanapp.data.PlatformConstantsImpl
import com.welbezo.fanapp.feed.card.FeedCard
import com.welbezo.fanapp.feed.card.container.ContainerSectionModel
import com.welbezo.fanapp.feed.card.scores.details.ScoresEventTitleCardModel
import com.welbezo.fanapp.feed.card.scores.details.favorites.FavoritesModel
import com.welbezo.fanapp.feed.card.scores.league.LeagueCardCellModel
import com.welbezo.fanapp.home.auth.startStandInApp
import com.welbezo.fanapp.home.modules.scoresEventDetailModule
import com.welbezo.fanapp.home.modules.scoresModule
import com.welbezo.fanapp.home.scoresEventDetail.ScoresEventDetailUIManager
import com.welbezo.fanapp.home.scoresEventDetail.ScoresEventDetailViewModel
import com.welbezo.fanapp.kotlin.data.PlatformConstants
import com.welbezo.fanapp.kotlin.data.session.InternalSessionRepository
import com.welbezo.fanapp.kotlin.navigation.UiManager
import com.welbezo.fanapp.utils.AlertState
import java.time.LocalDate
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import server.GatewayStandIn

/**
 * The Scores tab and the event detail sheet through their Koin modules and the real data layer,
 * against the stand-in gateway.
 */
@RunWith(RobolectricTestRunner::class)
class ScoresManagersTest {
    private lateinit var gateway: GatewayStandIn

    @Before
    fun setUp() {
        val platform = module { single<PlatformConstants> { PlatformConstantsImpl() } }
        gateway = startStandInApp(platform, scoresModule, scoresEventDetailModule)
        val session = getKoin().get<InternalSessionRepository>()
        assertNull(runBlocking { session.startSession("fan-code-1") })
        runBlocking { withTimeout(10_000) { session.sessionFlow.first { it?.user != null } } }
    }

    @After
    fun tearDown() {
        stopKoin()
        gateway.stop()
    }

    private fun <S : UiManager.State> UiManager<S>.await(until: (S) -> Boolean): S =
        runBlocking { withTimeout(10_000) { uiFlow.first(until) } }

    private fun List<FeedCard>.events() =
        flatMap { (it as? ContainerSectionModel)?.cards ?: listOf(it) }.filterIsInstance<LeagueCardCellModel>()

    @Test
    fun theScoresTabLoadsTheDatesThenTheEventsOfADateAndTogglesAFavourite() {
        val manager = getKoin().get<ScoresViewModel>().uiManager
        manager.interactor.getScoresEvents()
        val dated = manager.await { it.startDay != null }
        val days = listOf("2026-12-13", "2026-12-14", "2026-12-15").map(LocalDate::parse)
        assertEquals(days, dated.scoresEventDays)

        manager.interactor.getScoresEventData(days[1], reload = false)
        val event = manager.await { it.feedCards.isNotEmpty() }.feedCards.events().single()
        assertEquals("event-1" to false, event.id to event.teamA.isFavorite)

        manager.interactor.onCardClick(FavoritesModel("team-phi", "team", "Philadelphia", null))
        val shown = manager.await { it.alertState is AlertState.Snackbar }.alertState as AlertState.Snackbar
        assertEquals("Philadelphia added to your favorites", shown.message)
        assertEquals(setOf("team" to "team-phi"), gateway.favorites)
    }

    @Test
    fun theEventDetailLoadsTheEventByIdAndAnUnknownEventShowsARetry() {
        val detail = getKoin().get<ScoresEventDetailViewModel>().uiManager
        detail.interactor.updateScoresEventId("event-1", false)
        val cards = detail.await { it.feedCards.isNotEmpty() }.feedCards
        assertEquals("event-1", detail.startingState.eventId)
        assertEquals(listOf("PHI", "DAL"), cards.filterIsInstance<ScoresEventTitleCardModel>().single().let { listOf(it.teamA.name, it.teamB.name) })

        val missing = getKoin().get<ScoresEventDetailViewModel>().uiManager
        assertTrue(missing !== detail)
        missing.interactor.updateScoresEventId("no-such-event", false)
        val failed = missing.await { it.alertState != null }
        assertTrue(failed.alertState is AlertState.Retry)
        assertEquals(emptyList<FeedCard>(), failed.feedCards)
    }
}
