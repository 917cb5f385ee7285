/*
 * Runs the games screens' managers through their real Koin modules. The data layer is answered by
 * GatewayStandIn. The games SDK core is configured against a platform server started in setUp,
 * whose users the tests fill in. setUp starts both servers, configures a core under the platform's
 * host, then starts Koin with hand-built app bindings. tearDown stops Koin, the gateway and the
 * platform in that order. The tests cover the checks a lobby runs before a game opens, where
 * redirects from a running game navigate, past results read from the platform, and hydrating the
 * betslip from cached picks.
 */
package com.welbezo.fanapp.home.games

import android.app.Application
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import co.evrato.identifykit.IdentifyKit
import co.evrato.sdk.common.models.Credentials
import co.evrato.sdk.core.Core
import co.evrato.sdk.launcherkit.ExperienceConfiguration
import co.evrato.sdk.launcherkit.ExperienceView
import co.evrato.sdk.launcherkit.model.Message
import com.welbezo.fanapp.R
import com.welbezo.fanapp.config.shared.BaseConfig
import com.welbezo.fanapp.datastore.preferences.InMemoryKeyValueDataStore
import com.welbezo.fanapp.datastore.preferences.KeyValueDataStoreImpl
import com.welbezo.fanapp.datastore.secure.MasterKeyAliasRepository
import com.welbezo.fanapp.datastore.secure.encryptedSharedPreferences
import com.welbezo.fanapp.home.HomeDestination
import com.welbezo.fanapp.home.auth.AuthDestination
import com.welbezo.fanapp.home.games.gamelauncher.EvratoExperienceListener
import com.welbezo.fanapp.home.games.gamelauncher.GameLauncherHandler
import com.welbezo.fanapp.home.games.gamelauncher.GameLauncherUIManager
import com.welbezo.fanapp.home.games.gamelauncher.betslip.BetslipUIManager
import com.welbezo.fanapp.feed.card.betslip.BetslipContainerModel
import com.welbezo.fanapp.feed.card.betslip.BetslipSelectionModel
import com.welbezo.fanapp.home.games.pastresults.PastResultsUIManager
import com.welbezo.fanapp.home.games.pastresults.PastResultsView
import com.welbezo.fanapp.home.modules.betslipModule
import com.welbezo.fanapp.home.modules.gameLauncherModule
import com.welbezo.fanapp.home.modules.pastResultsModule
import com.welbezo.fanapp.home.pii.PiiDestination
import com.welbezo.fanapp.kotlin.data.KeyValueDataStore
import com.welbezo.fanapp.kotlin.data.dataModule
import com.welbezo.fanapp.kotlin.data.memory.DataRepository
import com.welbezo.fanapp.kotlin.data.network.betslip.BetslipQuestion
import com.welbezo.fanapp.kotlin.data.network.betslip.BetslipRequestBody
import com.welbezo.fanapp.kotlin.data.session.InternalSessionRepository
import com.welbezo.fanapp.kotlin.data.session.Session
import com.welbezo.fanapp.kotlin.navigation.NavBack
import com.welbezo.fanapp.kotlin.navigation.NavOut
import com.welbezo.fanapp.kotlin.navigation.NavTarget
import com.welbezo.fanapp.kotlin.navigation.UiManager
import com.welbezo.fanapp.kotlin.navigation.andThen
import com.welbezo.fanapp.utils.AlertState
import com.welbezo.fanapp.utils.ResourceManager
import com.welbezo.fanapp.utils.ResourceManagerImpl
import com.welbezo.fanapp.utils.setAPIEnv
import com.welbezo.fanapp.utils.setCommerceAPIEnv
import com.welbezo.fanapp.web.weblauncher.WebpageDestination
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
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
import standin.evrato.EvratoPlatformStandIn

/**
 * The games screens' logic through their real Koin modules, with the data layer against the
 * stand-in gateway and the games SDK against the stand-in platform.
 */
@RunWith(RobolectricTestRunner::class)
class GamesTest {
    @get:Rule
    val compose = createComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var gateway: GatewayStandIn
    private lateinit var platform: EvratoPlatformStandIn
    private lateinit var core: Core
    /**
     * Resolved from Koin on each use, so it is valid only between setUp and tearDown.
     */
    private val sessions get() = getKoin().get<InternalSessionRepository>()

    @Before
    fun setUp() {
        gateway = GatewayStandIn(File("stubs/server/data")).start()
        platform = EvratoPlatformStandIn("games-project").apply { trustItHere() }
        // The core is registered with the platform's host as its name and fetched back by that
        // same name on the next line, so the two must match.
        Core.configure(context, host = platform.host, projectId = "games-project", name = platform.host)
        core = Core.core(platform.host)
        BaseConfig.register(context)
        setAPIEnv(context)
        setCommerceAPIEnv(context)
        // What appModule binds for these screens (appModule itself needs the whole app).
        val app = module {
            single<CoroutineDispatcher>(named("ioDispatcher")) { Dispatchers.IO }
            // A single alias object, created when the module is declared, serves both encrypted
            // stores.
            val keys = object : MasterKeyAliasRepository { override val masterKeyAlias = "test" }
            // Sessions are kept in a preferences file separate from the app data store.
            single<KeyValueDataStore>(named("sessionDataSource")) {
                KeyValueDataStoreImpl(encryptedSharedPreferences(context, keys, "session_shared_preferences"))
            }
            single<KeyValueDataStore>(named("appDataSource")) { KeyValueDataStoreImpl(encryptedSharedPreferences(context, keys)) }
            single<KeyValueDataStore>(named("inMemoryDataSource")) { InMemoryKeyValueDataStore() }
            single<ResourceManager> { ResourceManagerImpl(get()) }
            // One IdentifyKit built on the test's core. Tests set its credentials through Koin,
            // and later lookups return this same instance.
            single<IdentifyKit> { IdentifyKit.from(core) }
        }
        startKoin { androidContext(context); modules(dataModule, app, gameLauncherModule, pastResultsModule, betslipModule) }
    }

    @After
    fun tearDown() {
        stopKoin()
        gateway.stop()
        platform.close()
    }

    /**
     * Starts a session with the code, expecting null back on success. It then waits up to 10
     * seconds for a session whose user has a non-empty email, and returns it.
     */
    private fun signIn(code: String): Session {
        assertNull(runBlocking { sessions.startSession(code) })
        return runBlocking { withTimeout(10_000) { sessions.sessionFlow.first { it?.user?.email.orEmpty().isNotEmpty() } } }!!
    }

    /**
     * Reads the next navigation event of any manager. read() can give null, which the check for a
     * redirect without a URL relies on.
     */
    private fun UiManager<*>.lastTarget(): NavTarget? = runBlocking { navigationFlow.first() }.read()

    /** A lobby as the feed managers implement the launcher handler. */
    private class Lobby : GameLauncherHandler {
        // Every target the lobby is sent to, in order. The tests look at the last one.
        val targets = mutableListOf<NavTarget>()
        // The alert currently shown, reset to null by onAlertDismiss.
        var alert: AlertState? = null
        // Resolved when a Lobby is built, so one can only be made after setUp has started Koin.
        override val dataRepository: DataRepository = getKoin().get()
        override val resources: ResourceManager = getKoin().get()
        // A getter, so the launch checks see the session as it is when they run, including one
        // started after the lobby was built.
        override val session get() = getKoin().get<InternalSessionRepository>().currentSession
        override fun navigate(destination: NavTarget) { targets += destination }
        override fun show(alertState: AlertState) { alert = alertState }
        override fun onAlertDismiss() { alert = null }
        // Alert actions do nothing here. The test only inspects the alert itself.
        override fun onAlertAction(forState: AlertState) {}
    }

    @Test
    fun aGameAsksForSignInThenDetailsThenAgeBeforeItLaunches() {
        val lobby = Lobby()
        // The destination a successful launch should produce, built from the same arguments passed
        // to tryLaunchGame.
        val game = GamesDestination.Launcher("game-7", "dalbenex5", null)
        // With no session yet, the launch goes only as far as the sign-in choice.
        lobby.tryLaunchGame("game-7", "dalbenex5", null)
        assertEquals(AuthDestination.selectTarget, lobby.targets.last())

        // Back from sign-in, not yet eligible: the cached game asks for the details (PII).
        signIn("fan-code-1")
        sessions.updateUser(true) { it.copy(isEligibleForF2p = false) }
        // onShown re-runs the checks for the game remembered from the first tryLaunchGame, so no
        // new launch call is needed.
        lobby.onShown()
        assertEquals(PiiDestination.Home, lobby.targets.last())

        // Told to be under 21: a dialog, no navigation, and the game is no longer retried.
        lobby.dataRepository.userHasSubmittedAgeLessThan21 = true
        lobby.onShown()
        assertEquals(context.getString(R.string.game_launcher_age_error_text), lobby.alert!!.message)
        assertEquals(PiiDestination.Home, lobby.targets.last())

        // Even once eligible, onShown adds no target, which shows the remembered game was dropped
        // at the age check.
        sessions.updateUser(true) { it.copy(isEligibleForF2p = true) }
        lobby.onShown()
        assertEquals(PiiDestination.Home, lobby.targets.last())
        // A fresh launch call, signed in and eligible, reaches the game's launcher destination.
        // The under-21 flag set earlier is still true here and does not block it.
        lobby.tryLaunchGame("game-7", "dalbenex5", null)
        assertEquals(game, lobby.targets.last())
    }

    /**
     * A user-sourced message with a fixed id. Only the action and payload vary between calls.
     */
    private fun message(action: String, payload: Map<String, Any?>) = Message("m1", action, payload, Message.MessageSource.user)

    @Test
    fun redirectsGoWhereTheirTypeSays() {
        val launcher = getKoin().get<GameLauncherUIManager>()
        // The listener reports to the launcher's interactor, so its redirects come out on the
        // launcher's navigationFlow.
        val listener = EvratoExperienceListener(handler = launcher.interactor, identifyKit = getKoin().get())
        // A view on the test's core, handed to onMessage along with each message.
        val view = ExperienceView(context, core, ExperienceConfiguration())
        fun redirect(type: String, url: String?): NavTarget? {
            // The action name is sent with spaces around it. Every redirect with a URL still
            // navigates, so the listener accepts that padding.
            listener.onMessage(view, message(" redirect ", mapOf("type" to type, "android_url" to url)))
            return launcher.lastTarget()
        }
        assertEquals(NavOut("sbk://bet"), redirect("sportsbook", "sbk://bet"))
        // A commerce redirect first goes back out of the game, then opens the shop at the given
        // URL, chained with andThen.
        assertEquals(NavBack() andThen HomeDestination.Shop("https://shop/x"), redirect("commerce", "https://shop/x"))
        // A rules redirect opens a web page whose URL is percent-encoded as a whole: ':' becomes
        // %3A, '/' becomes %2F, '?' becomes %3F and '=' becomes %3D.
        assertEquals(WebpageDestination("https%3A%2F%2Frules%2F%3Fa%3D1"), redirect("rules", "https://rules/?a=1"))
        // A type the listener does not know falls back to leaving the app with the URL.
        assertEquals(NavOut("https://other"), redirect("new-kind", "https://other"))
        // Without a URL nothing navigates.
        assertNull(redirect("sportsbook", null))
    }

    @Test
    fun pastResultsAreListedNewestFirstAndAResultOpensItsGame() {
        // The platform answers for token tok-1 with two event records keyed by game id. The second
        // is the newer one and the only win, and it has a reward and a logo.
        platform.users["tok-1"] = mapOf(
            "eventAttributes" to mapOf(
                "game-1" to mapOf("name" to "Monday Five", "type" to "dalbenex5", "time" to "2026-03-02T19:30:00", "win" to false, "result" to "3 of 5"),
                "game-2" to mapOf("name" to "Jackpot Night", "type" to "f5jackpot", "time" to "2026-03-05T19:30:00", "win" to true, "result" to "5 of 5", "reward" to "$50", "logoUrl" to "https://logo"),
            )
        )
        // The credentials that past results are fetched with, set to the token the platform knows.
        getKoin().get<IdentifyKit>().credentials = Credentials("tok-1")
        val pastResults = getKoin().get<PastResultsUIManager>()
        pastResults.interactor.loadPastResults()
        val state = runBlocking { withTimeout(10_000) { pastResults.uiFlow.first { it.loadingState == PastResultsUIManager.LoadingState.Loaded } } }
        // Ordered by time, newest first, so game-2 comes before game-1 even though it was listed
        // second.
        assertEquals(listOf("game-2", "game-1"), state.resultList!!.map { it.id })

        // Draws the loaded list and routes a tapped row back to the manager's interactor.
        compose.setContent { PastResultsView(state.resultList!!) { pastResults.interactor.onItemClicked(it) } }
        // The newer result's time is shown as a month/day/year date without the clock time.
        compose.onNodeWithText("03/05/2026").assertExists()
        compose.onNodeWithText("$50").assertExists()
        compose.onNodeWithText("Jackpot Night").performClick()
        // Tapping a result opens its game with the id, type and logo from the platform record.
        assertEquals(GamesDestination.Launcher("game-2", "f5jackpot", "https://logo"), pastResults.lastTarget())
    }

    @Test
    fun refusedCredentialsEndTheLoadingWithNoResults() {
        // A token the platform has no user for, so the request is refused.
        getKoin().get<IdentifyKit>().credentials = Credentials("unknown-token")
        val pastResults = getKoin().get<PastResultsUIManager>()
        pastResults.interactor.loadPastResults()
        val state = runBlocking { withTimeout(10_000) { pastResults.uiFlow.first { it.loadingState == PastResultsUIManager.LoadingState.Loaded } } }
        // Loading still reaches Loaded, but with a null list rather than an empty one.
        assertNull(state.resultList)
    }

    @Test
    fun theBetslipIsHydratedFromTheCachedPicksWithTheOddsOfItsDefaultSelection() {
        // Signs in first and waits until the user's email has arrived.
        signIn("fan-code-1")
        val betslip = getKoin().get<BetslipUIManager>()
        // Nothing cached: the cross-sell takes the betslip's place.
        betslip.interactor.hydrateBetslip()
        // The error flag is read from startingState straight after the call, without waiting on
        // uiFlow.
        assertEquals(true, betslip.startingState.betslipState.error)

        // Caches one pick, event ev-1 with selection sel-1, for the next hydration to read.
        getKoin().get<DataRepository>().betslipRequestBody = BetslipRequestBody("img.png", listOf(BetslipQuestion(event_id = "ev-1", selection_id = "sel-1")))
        betslip.interactor.hydrateBetslip()
        // Waits until loading is over and odds are filled in, since a state can have one without
        // the other.
        val state = runBlocking { withTimeout(10_000) { betslip.uiFlow.first { !it.loading && it.betslipState.odds != null } } }
        // The hydrated feed holds exactly one container, and that container holds exactly one
        // selection, the cached pick.
        val container = state.betslipState.feedCards.single() as BetslipContainerModel
        assertEquals("sel-1", (container.cards!!.single() as BetslipSelectionModel).selectionId)
        // The expected odds, payout and betslip link for the cached selection.
        assertEquals(listOf("+250", "35.00", "http://127.0.0.1:8080/sbk/betslip"), with(state.betslipState) { listOf(odds, payout, link) })
        // A successful hydration clears the error flag left by the earlier attempt with nothing
        // cached.
        assertEquals(false, state.betslipState.error)
    }
}
