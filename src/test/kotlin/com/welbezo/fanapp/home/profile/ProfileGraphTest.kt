/*
 * Exercises the profile area's notification, support and FanCash managers, plus the
 * UpcomingExpirations composable. GatewayStandIn serves a copy of the stub data placed in a
 * temporary folder, so a test can rewrite files such as fancash.json without touching the shared
 * folder. setUp copies the data, starts the gateway, sets both API environments and starts Koin
 * with dataModule, local bindings and four feature modules. Tests that need a user call signIn
 * first. The await and nextTarget helpers wait on state and navigation flows for up to ten
 * seconds, and tearDown stops Koin before the gateway.
 */
package com.welbezo.fanapp.home.profile

import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.welbezo.fanapp.config.PolicyConfig
import com.welbezo.fanapp.config.SupportConfig
import com.welbezo.fanapp.config.shared.BaseConfig
import com.welbezo.fanapp.core.domain.network.encodeUrl
import com.welbezo.fanapp.datastore.preferences.InMemoryKeyValueDataStore
import com.welbezo.fanapp.datastore.preferences.KeyValueDataStoreImpl
import com.welbezo.fanapp.datastore.secure.MasterKeyAliasRepository
import com.welbezo.fanapp.datastore.secure.encryptedSharedPreferences
import com.welbezo.fanapp.home.modules.fanCashModule
import com.welbezo.fanapp.home.modules.notificationModule
import com.welbezo.fanapp.home.modules.profileModule
import com.welbezo.fanapp.home.modules.supportModule
import com.welbezo.fanapp.home.profile.fancash.FanCashUiManager
import com.welbezo.fanapp.home.profile.fancash.UpcomingExpirations
import com.welbezo.fanapp.home.profile.notification.NotificationUIManager.State.PreferencesOptIn
import com.welbezo.fanapp.home.profile.notification.NotificationViewModel
import com.welbezo.fanapp.home.profile.support.SupportViewModel
import com.welbezo.fanapp.kotlin.data.KeyValueDataStore
import com.welbezo.fanapp.kotlin.data.dataModule
import com.welbezo.fanapp.kotlin.data.network.ResponseData
import com.welbezo.fanapp.kotlin.data.network.fancash.FanCashAward
import com.welbezo.fanapp.kotlin.data.network.profile.ProfileRepository
import com.welbezo.fanapp.kotlin.data.session.InternalSessionRepository
import com.welbezo.fanapp.kotlin.navigation.NavBack
import com.welbezo.fanapp.kotlin.navigation.NavTarget
import com.welbezo.fanapp.kotlin.navigation.UiManager
import com.welbezo.fanapp.utils.ResourceManager
import com.welbezo.fanapp.utils.ResourceManagerImpl
import com.welbezo.fanapp.utils.setAPIEnv
import com.welbezo.fanapp.utils.setCommerceAPIEnv
import com.welbezo.fanapp.web.weblauncher.WebpageDestination
import java.io.File
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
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
 * The Profile graph through its real Koin modules and [dataModule] against the stand-in gateway.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileGraphTest {
    @get:Rule
    val compose = createComposeRule()

    @get:Rule
    val data = TemporaryFolder()

    private lateinit var gateway: GatewayStandIn
    private val session get() = getKoin().get<InternalSessionRepository>()

    @Before
    fun setUp() {
        // The copy runs before the gateway starts, so the gateway reads the copied files rather
        // than the shared folder.
        File("stubs/server/data").copyRecursively(data.root, overwrite = true)
        gateway = GatewayStandIn(data.root).start()
        val context = ApplicationProvider.getApplicationContext<Application>()
        BaseConfig.register(context)
        setAPIEnv(context)
        // Both the main and the commerce API environments are set before Koin starts.
        setCommerceAPIEnv(context)
        // What appModule binds for these screens (appModule itself needs the whole app).
        val app = module {
            single<CoroutineDispatcher>(named("ioDispatcher")) { Dispatchers.IO }
            single<ResourceManager> { ResourceManagerImpl(context) }
            val keys = object : MasterKeyAliasRepository { override val masterKeyAlias = "test" }
            single<KeyValueDataStore>(named("sessionDataSource")) {
                KeyValueDataStoreImpl(encryptedSharedPreferences(context, keys, "session_shared_preferences"))
            }
            single<KeyValueDataStore>(named("appDataSource")) { KeyValueDataStoreImpl(encryptedSharedPreferences(context, keys)) }
            single<KeyValueDataStore>(named("inMemoryDataSource")) { InMemoryKeyValueDataStore() }
        }
        startKoin {
            androidContext(context)
            modules(dataModule, app, profileModule, fanCashModule, notificationModule, supportModule)
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        gateway.stop()
    }

    /**
     * first(until) returns the first value that matches. withTimeout throws after 10,000 ms if
     * none arrives, which fails the test.
     */
    private fun <T> await(flow: Flow<T>, until: (T) -> Boolean): T = runBlocking { withTimeout(10_000) { flow.first(until) } }

    /**
     * The wait ends only once the session's user has a FanCash balance, so FanCash tests start
     * with it loaded.
     */
    private fun signIn() {
        assertNull(runBlocking { session.startSession("fan-code-1") })
        await(session.sessionFlow) { it?.user?.fancashBalance != null }
    }

    /**
     * Written as an extension on UiManager of any state, so the support manager and others can use
     * the same helper.
     */
    private fun UiManager<*>.nextTarget(): NavTarget = runBlocking {
        withTimeout(10_000) { navigationFlow.mapNotNull { it.read() }.first() }
    }

    /**
     * Rewrites fancash.json in the gateway's folder. The balance is always "120", and each pair
     * gives days from today and an amount; for example, 0L to "2" writes an award expiring today
     * at 23:59:59Z for "2". With no pairs the list is empty.
     */
    private fun writeFanCash(vararg awards: Pair<Long, String>) = File(data.root, "fancash.json").writeText(
        """{"id": "fan-1001", "fancash_balance": "120", "expiring_fancash": [""" + awards.joinToString {
            """{"expiryDate": "${LocalDate.now().plusDays(it.first)}T23:59:59Z", "amount": "${it.second}"}"""
        } + "]}"
    )

    @Test
    fun notificationSwitchesAreSavedThroughTheGatewayAndReadBack() {
        signIn()
        val manager = getKoin().get<NotificationViewModel>().uiManager
        manager.interactor.fetchNotificationData()
        // The stub profile starts with marketing emails on and marketing notifications off.
        await(manager.uiFlow) { it.preferences == PreferencesOptIn(marketingEmails = true, marketingNotifications = false) }

        val saved = PreferencesOptIn(marketingEmails = false, marketingNotifications = true)
        // The save finishes asynchronously, so the loop polls getProfile every 50 ms until the
        // server reports notifications enabled, for ten seconds at most.
        manager.interactor.updatePreferences(saved)
        val profiles = getKoin().get<ProfileRepository>()
        runBlocking {
            withTimeout(10_000) {
                while ((profiles.getProfile() as? ResponseData.Success)?.data?.marketingNotificationsEnabled != true) delay(50)
            }
        }
        // Read back into the screen's state from the gateway.
        manager.updateState { it.copy(preferences = PreferencesOptIn(false, false)) }
        manager.interactor.fetchNotificationData()
        assertEquals(saved, await(manager.uiFlow) { it.preferences == saved }.preferences)
    }

    @Test
    fun aSwitchThatCannotBeSavedGoesBackWithTheError() {
        signIn()
        val manager = getKoin().get<NotificationViewModel>().uiManager
        manager.interactor.fetchNotificationData()
        val before = PreferencesOptIn(marketingEmails = true, marketingNotifications = false)
        await(manager.uiFlow) { it.preferences == before }
        // With the gateway stopped, the save fails; the state must then carry an error and the
        // switches as they were before.
        gateway.stop()
        manager.interactor.updatePreferences(PreferencesOptIn(marketingEmails = true, marketingNotifications = true))
        val failed = await(manager.uiFlow) { it.errorMessage != null }
        assertEquals(before, failed.preferences)
    }

    @Test
    fun supportAndFooterLinksOpenTheirWebpages() {
        val manager = getKoin().get<SupportViewModel>().uiManager
        manager.interactor.onSupportLinkClicked(SupportConfig.commerceLink)
        // The support link is expected after encodeUrl, while the terms-of-use link is expected as
        // it stands.
        assertEquals(WebpageDestination(SupportConfig.commerceLink.encodeUrl), manager.nextTarget())
        manager.interactor.onTermsOfUse()
        assertEquals(WebpageDestination(PolicyConfig.termsOfUse), manager.nextTarget())
        manager.interactor.onExit()
        // Exit emits NavBack with its default arguments.
        assertEquals(NavBack(), manager.nextTarget())
    }

    @Test
    fun theCalloutNamesWhenTheNearestAwardExpires() {
        signIn()
        // FanCashUiManager is taken from Koin directly, with no view model around it.
        val manager = getKoin().get<FanCashUiManager>()
        val later = LocalDate.now().plusDays(3)
        // Expected callouts: 0 days gives "expires today", 1 gives "expires tomorrow", and 3 gives
        // "expires " followed by that day in MMM dd, yyyy.
        val cases = listOf(0L to "expires today", 1L to "expires tomorrow", 3L to "expires " + DateTimeFormatter.ofPattern("MMM dd, yyyy").format(later))
        // Each collection of the state looks the FanCash up again; the first award is the nearest.
        for ((days, callout) in cases) {
            // Each pass rewrites the file with a near award and a second one 9 days out; the
            // balance must read "120" every time.
            writeFanCash(days to "2", 9L to "4")
            assertEquals("120", await(manager.uiFlow) { it.expiringCallout == callout }.fanCashBalance)
        }
        // With no awards, the list must be empty and the callout an empty string.
        writeFanCash()
        await(manager.uiFlow) { it.expiringFancash == emptyList<FanCashAward>() && it.expiringCallout.isEmpty() }
    }

    @Test
    fun moreThanThreeExpirationsFoldBehindTheToggleAndNoneShowsAMessage() {
        // Five awards with amounts "1" to "5", in order.
        val awards = (1..5).map { FanCashAward("2027-0$it-01T00:00:00Z", "$it") }
        // Held in Compose state, so assigning items later recomposes UpcomingExpirations.
        var items by mutableStateOf(awards)
        compose.setContent { UpcomingExpirations(items) }
        // Of five items only the first three show, as dollar amounts such as $3.00, so $4.00 stays
        // hidden until the toggle is clicked.
        compose.onNodeWithText("$3.00").assertExists()
        compose.onNodeWithText("$4.00").assertDoesNotExist()
        compose.onNodeWithContentDescription("Show more").performClick()
        compose.onNodeWithText("$5.00").assertExists()
        // Emptying the list replaces the rows with the no-expirations message.
        compose.runOnIdle { items = emptyList() }
        compose.onNodeWithText("No FanCash is expiring soon").assertExists()
    }
}
