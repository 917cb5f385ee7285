/*
 * Drives the PII view model's manager through the date-of-birth, name and offline-alert steps,
 * then checks its state, the navigation targets it emits and the user data the gateway keeps.
 * setUp runs in a fixed order: it starts GatewayStandIn on the stub data folder, registers the
 * config and API environment, and starts Koin with dataModule, a local module of data-source
 * bindings and piiModule. It then takes the manager, signs in and waits until the session holds an
 * email. Tests call the interactor, then either read startingState at once or wait on uiFlow or
 * navigationFlow for up to ten seconds. tearDown stops Koin before the gateway, so each test
 * builds its singletons again.
 */
package com.welbezo.fanapp.home.pii

import android.app.Application
import android.provider.Settings
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.welbezo.fanapp.config.shared.BaseConfig
import com.welbezo.fanapp.data.PlatformConstantsImpl
import com.welbezo.fanapp.datastore.preferences.InMemoryKeyValueDataStore
import com.welbezo.fanapp.datastore.preferences.KeyValueDataStoreImpl
import com.welbezo.fanapp.datastore.secure.MasterKeyAliasRepository
import com.welbezo.fanapp.datastore.secure.encryptedSharedPreferences
import com.welbezo.fanapp.home.modules.piiModule
import com.welbezo.fanapp.kotlin.data.KeyValueDataStore
import com.welbezo.fanapp.kotlin.data.PlatformConstants
import com.welbezo.fanapp.kotlin.data.dataModule
import com.welbezo.fanapp.kotlin.data.memory.DataRepository
import com.welbezo.fanapp.kotlin.data.network.ResponseData
import com.welbezo.fanapp.kotlin.data.network.user.UserRepository
import com.welbezo.fanapp.kotlin.data.session.InternalSessionRepository
import com.welbezo.fanapp.kotlin.navigation.NavBack
import com.welbezo.fanapp.kotlin.navigation.NavOut
import com.welbezo.fanapp.kotlin.navigation.NavTarget
import com.welbezo.fanapp.utils.AlertState
import com.welbezo.fanapp.utils.ResourceManager
import com.welbezo.fanapp.utils.ResourceManagerImpl
import com.welbezo.fanapp.utils.setAPIEnv
import com.welbezo.fanapp.web.weblauncher.WebpageDestination
import java.io.File
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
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

/**
 * The PII steps through [piiModule]'s view model and manager on the real data layer, against the
 * stand-in gateway, signed in with `fan-code-2`: a user without FTP eligibility, name or address.
 */
@RunWith(RobolectricTestRunner::class)
class PiiUIManagerTest {
    @get:Rule
    val compose = createComposeRule()
    private lateinit var gateway: GatewayStandIn
    private lateinit var manager: PiiUIManager
    /**
     * These are getters, not stored values, so each read goes to the current manager or Koin
     * context and stays correct after Koin restarts between tests.
     */
    private val interactor get() = manager.interactor
    private val users get() = getKoin().get<UserRepository>()
    private val session get() = getKoin().get<InternalSessionRepository>()

    @Before
    fun setUp() {
        // The gateway starts before anything else, because the startSession call at the end of
        // setUp goes through it.
        gateway = GatewayStandIn(File("stubs/server/data")).start()
        val context = ApplicationProvider.getApplicationContext<Application>()
        BaseConfig.register(context)
        setAPIEnv(context)
        // What appModule binds for the data layer and the managers (appModule needs the whole app).
        val app = module {
            single<CoroutineDispatcher>(named("ioDispatcher")) { Dispatchers.IO }
            // Both encrypted stores share this alias object; the session store names its own
            // preferences file, while the app store takes encryptedSharedPreferences' default.
            val keys = object : MasterKeyAliasRepository { override val masterKeyAlias = "test" }
            single<KeyValueDataStore>(named("sessionDataSource")) {
                KeyValueDataStoreImpl(encryptedSharedPreferences(context, keys, "session_shared_preferences"))
            }
            single<KeyValueDataStore>(named("appDataSource")) {
                KeyValueDataStoreImpl(encryptedSharedPreferences(context, keys))
            }
            // A new in-memory store is created on each startKoin, so no values carry over between
            // tests.
            single<KeyValueDataStore>(named("inMemoryDataSource")) { InMemoryKeyValueDataStore() }
            // get() resolves the Context that androidContext registers at startKoin below.
            single<ResourceManager> { ResourceManagerImpl(get()) }
            single<PlatformConstants> { PlatformConstantsImpl() }
        }
        startKoin { androidContext(context); modules(dataModule, app, piiModule) }
        // The manager is kept once, so every assertion in a test reads the same instance that the
        // interactor changes.
        manager = getKoin().get<PiiViewModel>().uiManager
        // A null result from startSession counts as success; any other value fails setUp before
        // the test body runs.
        assertNull(runBlocking { session.startSession("fan-code-2") })
        // first with a predicate skips null sessions and emissions without an email, and orEmpty
        // makes a null email count as not loaded.
        runBlocking { withTimeout(10_000) { session.sessionFlow.first { it?.user?.email.orEmpty().isNotEmpty() } } }
    }

    @After
    fun tearDown() {
        stopKoin()
        gateway.stop()
    }

    /**
     * mapNotNull drops events whose read() gives null, so this returns the first real target, or
     * times out after 10,000 ms if none comes.
     */
    private fun nextTarget(): NavTarget =
        runBlocking { withTimeout(10_000) { manager.navigationFlow.mapNotNull { it.read() }.first() } }

    /**
     * Gives a birth date `years` years before today, shifted by `plusDays`, in the MMddyyyy form
     * that handleDobNext takes here.
     */
    private fun bornYearsAgo(years: Long, plusDays: Long = 0): String =
        LocalDate.now().minusYears(years).plusDays(plusDays).format(DateTimeFormatter.ofPattern("MMddyyyy"))

    /**
     * The result is cast straight to Success, so an error response fails the test with a
     * ClassCastException rather than with an assertion.
     */
    private fun userInfo() = runBlocking { users.getUserInfo() as ResponseData.Success }.data

    @Test
    fun anUnderAgeDateOfBirthBlocksTheUserAndNextThenLeaves() {
        // 21 years ago plus one day means the 21st birthday is tomorrow, so the user is still 20
        // and gets blocked.
        interactor.handleDobNext(bornYearsAgo(21, plusDays = 1))
        assertTrue(manager.startingState.blockUser)
        assertEquals(true, getKoin().get<DataRepository>().userHasSubmittedAgeLessThan21)
        // The button now reads Close: Next leaves the graph, and the next entry starts unblocked.
        interactor.handleDobNext(bornYearsAgo(30))
        assertEquals(NavBack(through = PiiDestination.Home), nextTarget())
        assertFalse(manager.startingState.blockUser)
    }

    @Test
    fun theTwentyFirstBirthdayPassesAndAnImpossibleDateIsRefused() {
        // Read as MMddyyyy, this is month 02, day 30, a day that does not exist, so the step
        // refuses it with the valid-date error.
        interactor.handleDobNext("02302000")
        assertTrue(manager.startingState.errorMessage!!.contains("valid date"))
        // Exactly 21 years ago today is the 21st birthday itself. It passes, moves on to Name and
        // clears the earlier error.
        interactor.handleDobNext(bornYearsAgo(21))
        assertEquals(PiiDestination.Name, nextTarget())
        assertNull(manager.startingState.errorMessage)
    }

    @Test
    fun aRefusedNameShowsTheServersMessageAndStays() {
        // The first name is blank. The error comes back from the server's reply, so the test waits
        // on uiFlow instead of reading startingState.
        interactor.handleNameNext(" ", "Lovelace")
        val state = runBlocking { withTimeout(10_000) { manager.uiFlow.first { it.errorMessage != null } } }
        assertEquals("First and last name are required", state.errorMessage)
        assertEquals(PiiUIManager.PiiLoadingState.Loaded, state.piiLoadingState)
        // hasProvidedName is still false on the server, so the refused name was not stored.
        assertEquals(false, userInfo().hasProvidedName)
    }

    @Test
    fun offlineShowsTheCheckSettingsAlertWhoseActionOpensTheSettings() {
        // The alert is read from startingState straight after the call, with no wait.
        interactor.showNoConnectionError()
        val alert = manager.startingState.alertState as AlertState.CheckSettings
        assertEquals("Check settings", alert.data.actionText)
        // The alert's action emits a NavOut carrying the system's wireless-settings intent action.
        interactor.onAlertAction(alert)
        assertEquals(NavOut(Settings.ACTION_WIRELESS_SETTINGS), nextTarget())
        interactor.onAlertDismiss()
        assertNull(manager.startingState.alertState)
    }

    @Test
    fun thePageShowsTheStepOrTheOfflineAlertInItsPlace() {
        // enabled stays false for the whole test, which is why Continue is expected to be
        // disabled.
        var enabled = false
        compose.setContent {
            // As the PII screens join the page to the manager.
            val state = manager.uiFlow.collectAsState(manager.startingState).value
            BasePiiPage(
                state.alertState, interactor, { interactor.handleDobNext("07141990") }, interactor::onExit,
                interactor::onPrivacyPolicy, enabled, "When were you born?", state.errorMessage,
                state.piiLoadingState, nextButtonText = "Continue",
            ) {}
        }
        compose.onNodeWithText("Continue").assertIsNotEnabled()
        // runOnIdle changes the state on the UI thread once composition has settled. The next
        // checks then see the recomposed page, where the alert takes the place of the question and
        // the privacy link.
        compose.runOnIdle { interactor.showNoConnectionError() }
        compose.onNodeWithText("Check settings").assertExists()
        compose.onNodeWithText("When were you born?").assertDoesNotExist()
        compose.onNodeWithText("Privacy Policy").assertDoesNotExist()
        // Dismissing brings the step back, and the impossible date makes its error text appear
        // under it.
        compose.runOnIdle { interactor.onAlertDismiss(); interactor.handleDobNext("02302000") }
        compose.onNodeWithText("Please enter a valid date of birth (MM/DD/YYYY).").assertExists()
        // The click goes to interactor::onPrivacyPolicy, which has to emit a WebpageDestination.
        compose.onNodeWithText("Privacy Policy").performClick()
        assertTrue(nextTarget() is WebpageDestination)
    }
}
