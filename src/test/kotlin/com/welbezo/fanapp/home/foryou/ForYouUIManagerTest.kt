/*
 * Runs ForYouUIManager as Koin builds it, with the real dataModule and forYouModule, against a
 * GatewayStandIn serving JSON files from a directory. start builds the gateway, registers
 * BaseConfig and the API route, then starts Koin with test bindings, so it runs once per test, and
 * tearDown stops both Koin and the gateway. Each test calls loadFeedData, waits on uiFlow for a
 * matching state, then checks the cards, the navigation targets or the alert.
 */
package com.welbezo.fanapp.home.foryou

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.welbezo.fanapp.config.shared.BaseConfig
import com.welbezo.fanapp.data.PlatformConstantsImpl
import com.welbezo.fanapp.datastore.preferences.InMemoryKeyValueDataStore
import com.welbezo.fanapp.feed.card.commerce.CommerceDeeplinkCardModel
import com.welbezo.fanapp.feed.card.game.GameCardModel
import com.welbezo.fanapp.feed.card.sportsbook.SbkDeeplinkCardModel
import com.welbezo.fanapp.home.HomeDestination
import com.welbezo.fanapp.home.modules.forYouModule
import com.welbezo.fanapp.kotlin.data.KeyValueDataStore
import com.welbezo.fanapp.kotlin.data.PlatformConstants
import com.welbezo.fanapp.kotlin.data.dataModule
import com.welbezo.fanapp.kotlin.navigation.NavOut
import com.welbezo.fanapp.kotlin.navigation.NavTarget
import com.welbezo.fanapp.utils.AlertState
import com.welbezo.fanapp.utils.ResourceManager
import com.welbezo.fanapp.utils.ResourceManagerImpl
import com.welbezo.fanapp.utils.setAPIEnv
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import server.GatewayStandIn

/** The For You tab through its Koin module and the data layer against the stand-in gateway. */
@RunWith(RobolectricTestRunner::class)
class ForYouUIManagerTest {
    /**
     * Nullable, so tearDown still runs if start failed before the gateway began.
     */
    private var gateway: GatewayStandIn? = null

    private fun start(dataDir: File): ForYouUIManager {
        gateway = GatewayStandIn(dataDir).start()
        val context = ApplicationProvider.getApplicationContext<Application>()
        BaseConfig.register(context)
        setAPIEnv(context)
        // What appModule binds for these screens (appModule itself needs the whole app).
        val app = module {
            single<CoroutineDispatcher>(named("ioDispatcher")) { Dispatchers.IO }
            single<ResourceManager> { ResourceManagerImpl(context) }
            single<PlatformConstants> { PlatformConstantsImpl() }
            // Each store name the data layer asks for gets its own in-memory store, with no
            // encryption involved.
            listOf("sessionDataSource", "appDataSource", "inMemoryDataSource").forEach { name ->
                single<KeyValueDataStore>(named(name)) { InMemoryKeyValueDataStore() }
            }
        }
        // Koin's context is global; startKoin fails if one is already running, so stopKoin in
        // tearDown must run before the next test's start.
        startKoin { androidContext(context); modules(dataModule, app, forYouModule) }
        return getKoin().get()
    }

    @After
    fun tearDown() {
        stopKoin()
        gateway?.stop()
    }

    /**
     * Waits up to ten seconds for the first state matching until; otherwise the timeout fails the
     * test.
     */
    private fun ForYouUIManager.awaitState(until: (ForYouUIManager.State) -> Boolean) =
        runBlocking { withTimeout(10_000) { uiFlow.first(until) } }

    @Test
    fun theFeedLoadsTheSeedsCardsAndTapsGoWhereTheCardSays() {
        // The seeded files give three cards in order: the Pick Six game, a commerce card with one
        // Jerseys path, and a sportsbook card.
        val manager = start(File("stubs/server/data"))
        manager.interactor.loadFeedData(false)
        val cards = manager.awaitState { it.feedCards.isNotEmpty() }.feedCards
        val game = cards[0] as GameCardModel
        assertEquals(listOf("game-1", "pickem", "Pick Six"), listOf(game.eventId, game.gameType, game.title))
        assertEquals("Jerseys", (cards[1] as CommerceDeeplinkCardModel).pathList.single().name)
        val sbk = cards[2] as SbkDeeplinkCardModel
        assertEquals(3, cards.size)

        val targets = mutableListOf<NavTarget?>()
        manager.interactor.onCardClick(sbk)
        // Each click emits on navigationFlow, and read() gives the target that click produced.
        targets += runBlocking { manager.navigationFlow.first().read() }
        manager.interactor.onCardClick((cards[1] as CommerceDeeplinkCardModel).pathList.single())
        targets += runBlocking { manager.navigationFlow.first().read() }
        // The sportsbook card leaves the app for its URL, while the commerce path opens the in-app
        // Shop destination at that path's URL.
        assertEquals(
            listOf(NavOut("http://127.0.0.1:8080/sbk"), HomeDestination.Shop("http://127.0.0.1:8080/shop/jerseys")),
            targets
        )
    }

    @Test
    fun aCustomCardOfASizeThisAppDoesNotKnowIsLeftOutOfTheFeed() {
        val dir = Files.createTempDirectory("gateway").toFile()
        // A custom card of the unknown size EXTRA_LARGE, put first in the seeded list by inserting
        // it right after the opening bracket.
        val custom = """{"id": "card-xl", "custom_card": {"call_to_action": {"card_type": "OTHER"}, "card_size": "EXTRA_LARGE",
            "card_position": 0, "start_time": "", "end_time": "", "title": "Huge"}},"""
        File(dir, "for_you.json").writeText(File("stubs/server/data/for_you.json").readText().replaceFirst("[", "[$custom"))
        val manager = start(dir)
        manager.interactor.loadFeedData(false)
        // Still three cards: the extra card is dropped while the seeded ones load.
        assertEquals(3, manager.awaitState { it.feedCards.isNotEmpty() }.feedCards.size)
    }

    @Test
    fun aFailedLoadShowsTheRetryScreenWhoseActionLoadsAgain() {
        // With no for_you.json in the directory the load fails, and the state carries a
        // full-screen Retry alert titled Something went wrong.
        val empty = Files.createTempDirectory("gateway").toFile()
        val manager = start(empty)
        manager.interactor.loadFeedData(false)
        val retry = manager.awaitState { it.alertState != null }.alertState
        assertTrue(retry is AlertState.Retry)
        assertEquals("Something went wrong", ((retry as AlertState.Retry).data as AlertState.FullScreen).title)

        // Serving the file from now on lets the retried load succeed.
        File("stubs/server/data/for_you.json").copyTo(File(empty, "for_you.json"))
        manager.interactor.onAlertAction(retry)
        // The debounce window of the first load has to pass before the retry's load runs.
        assertEquals(3, runBlocking { withTimeout(15_000) { manager.uiFlow.first { it.feedCards.isNotEmpty() } } }.feedCards.size)
    }
}
