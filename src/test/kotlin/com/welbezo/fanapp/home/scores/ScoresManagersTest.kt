/*
 * Checks that ScoresEventDetailViewModel's manager shows a Retry alert and no feed cards when
 * asked for an event id the gateway does not know. setUp hands a PlatformConstants binding and
 * scoresEventDetailModule to startStandInApp and keeps the gateway it returns. tearDown stops
 * Koin, then that gateway.
 */
package com.welbezo.fanapp.home.scores

import com.welbezo.fanapp.data.PlatformConstantsImpl
import com.welbezo.fanapp.feed.card.FeedCard
import com.welbezo.fanapp.home.auth.startStandInApp
import com.welbezo.fanapp.home.modules.scoresEventDetailModule
import com.welbezo.fanapp.home.scoresEventDetail.ScoresEventDetailViewModel
import com.welbezo.fanapp.kotlin.data.PlatformConstants
import com.welbezo.fanapp.kotlin.navigation.UiManager
import com.welbezo.fanapp.utils.AlertState
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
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
 * The event detail sheet's error path through its Koin module and the real data layer, against
 * the stand-in gateway (ScoresJobTest shows the Scores tab and the sheet from the app's start).
 */
@RunWith(RobolectricTestRunner::class)
class ScoresManagersTest {
    private lateinit var gateway: GatewayStandIn

    @Before
    fun setUp() {
        val platform = module { single<PlatformConstants> { PlatformConstantsImpl() } }
        gateway = startStandInApp(platform, scoresEventDetailModule)
    }

    @After
    fun tearDown() {
        stopKoin()
        gateway.stop()
    }

    /**
     * Waits on uiFlow for the first state that matches, keeping the manager's own state type S;
     * after 10,000 ms the test fails.
     */
    private fun <S : UiManager.State> UiManager<S>.await(until: (S) -> Boolean): S =
        runBlocking { withTimeout(10_000) { uiFlow.first(until) } }

    @Test
    fun anUnknownEventShowsARetryAndNoCards() {
        val missing = getKoin().get<ScoresEventDetailViewModel>().uiManager
        missing.interactor.updateScoresEventId("no-such-event", false)
        // It waits for any alert at all, then checks that the alert is Retry and that the card
        // list is empty.
        val failed = missing.await { it.alertState != null }
        assertTrue(failed.alertState is AlertState.Retry)
        assertEquals(emptyList<FeedCard>(), failed.feedCards)
    }
}
