/*
 * Drives the data layer's repositories through the real dataModule against a GatewayStandIn
 * serving the seeded files in stubs/server/data. setUp starts the gateway, registers BaseConfig
 * and both API routes, and starts Koin with two encrypted SharedPreferences stores under the alias
 * test plus an in-memory store; tearDown stops Koin and the gateway after each test. Most tests
 * first call signIn, which waits on the session flow until the user info has arrived. They then
 * call a repository and check what it returns or what the gateway now holds.
 */
package com.welbezo.fanapp.kotlin.data

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.welbezo.fanapp.config.shared.BaseConfig
import com.welbezo.fanapp.datastore.preferences.InMemoryKeyValueDataStore
import com.welbezo.fanapp.datastore.preferences.KeyValueDataStoreImpl
import com.welbezo.fanapp.datastore.secure.MasterKeyAliasRepository
import com.welbezo.fanapp.datastore.secure.encryptedSharedPreferences
import com.welbezo.fanapp.kotlin.data.network.ResponseData
import com.welbezo.fanapp.kotlin.data.network.auth.AuthRepository
import com.welbezo.fanapp.kotlin.data.network.auth.RefreshRequestBody
import com.welbezo.fanapp.kotlin.data.network.betslip.BetslipContainer
import com.welbezo.fanapp.kotlin.data.network.betslip.BetslipRepository
import com.welbezo.fanapp.kotlin.data.network.betslip.BetslipRequestBody
import com.welbezo.fanapp.kotlin.data.network.betslip.BetslipSelection
import com.welbezo.fanapp.kotlin.data.network.games.GamesRepository
import com.welbezo.fanapp.kotlin.data.network.profile.NotificationPreferences
import com.welbezo.fanapp.kotlin.data.network.profile.ProfileRepository
import com.welbezo.fanapp.kotlin.data.network.push.PushTokenRepository
import com.welbezo.fanapp.kotlin.data.network.scores.ScoresRepository
import com.welbezo.fanapp.kotlin.data.network.scores.model.ScoresEventAttrs
import com.welbezo.fanapp.kotlin.data.network.user.UserInfoPatchBody
import com.welbezo.fanapp.kotlin.data.network.user.UserRepository
import com.welbezo.fanapp.kotlin.data.session.InternalSessionRepository
import com.welbezo.fanapp.kotlin.data.session.Session
import com.welbezo.fanapp.kotlin.data.session.auth.AuthTokenDataSource
import com.welbezo.fanapp.utils.setAPIEnv
import com.welbezo.fanapp.utils.setCommerceAPIEnv
import java.io.File
import java.time.LocalDate
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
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
 * The data layer through the real [dataModule] against the stand-in gateway (stubs/server).
 */
@RunWith(RobolectricTestRunner::class)
class DataModuleTest {
    private lateinit var gateway: GatewayStandIn
    /**
     * A getter, so each use looks up the instance in the current Koin context; nothing carries
     * over between tests.
     */
    private val session get() = getKoin().get<InternalSessionRepository>()

    @Before
    fun setUp() {
        // A new gateway for each test over the seeded data directory, started before the routes
        // point at it.
        gateway = GatewayStandIn(File("stubs/server/data")).start()
        val context = ApplicationProvider.getApplicationContext<Application>()
        // As FanApplication and FanAppActivity set the routes.
        BaseConfig.register(context)
        setAPIEnv(context)
        setCommerceAPIEnv(context)
        // What appModule binds for the data layer (appModule itself needs the whole app).
        val stores = module {
            single<CoroutineDispatcher>(named("ioDispatcher")) { Dispatchers.IO }
            // Both encrypted stores use this alias, so the same master key protects the session
            // file and the default app file.
            val keys = object : MasterKeyAliasRepository { override val masterKeyAlias = "test" }
            single<KeyValueDataStore>(named("sessionDataSource")) {
                // A separate file name keeps session data apart from the default file; the token
                // test reads this file raw.
                KeyValueDataStoreImpl(encryptedSharedPreferences(context, keys, "session_shared_preferences"))
            }
            single<KeyValueDataStore>(named("appDataSource")) {
                KeyValueDataStoreImpl(encryptedSharedPreferences(context, keys))
            }
            single<KeyValueDataStore>(named("inMemoryDataSource")) { InMemoryKeyValueDataStore() }
        }
        startKoin { androidContext(context); modules(dataModule, stores) }
    }

    @After
    fun tearDown() {
        stopKoin()
        gateway.stop()
    }

    /**
     * Waits up to ten seconds for the first session value matching until; the flow may first give
     * null, or a session that is still missing parts.
     */
    private fun awaitSession(until: (Session?) -> Boolean): Session? =
        runBlocking { withTimeout(10_000) { session.sessionFlow.first(until) } }

    private fun signIn(): Session {
        // startSession returns null on success, and the session then fills in asynchronously, so
        // signIn waits until SBK access and a non-empty email are both present.
        assertNull(runBlocking { session.startSession("fan-code-1") })
        return awaitSession { it?.canUseSBK == true && it.user?.email.orEmpty().isNotEmpty() }!!
    }

    @Test
    fun signInPublishesTheSessionWithTheUserInfo() {
        val signedIn = signIn()
        val user = signedIn.user!!
        assertEquals("fan@example.com", user.email)
        // The seeded user has an unverified email and is eligible for free to play.
        assertTrue(!user.emailVerified && user.isFreeToPlayEligible)
        assertEquals("25.50", user.fancashBalance)
        assertTrue(user.preferences.emailNotificationsEnabled)
        assertFalse(user.preferences.pushNotificationsEnabled)
        assertTrue(signedIn.canUseSBK)
    }

    @Test
    fun theSessionsTokenIsStoredEncrypted() {
        val token = signIn().token.tokenString
        // Reads the session file without decrypting it: the raw entries must exist, and none may
        // contain the token in plain text.
        val stored = ApplicationProvider.getApplicationContext<Application>()
            .getSharedPreferences("session_shared_preferences", Context.MODE_PRIVATE).all
        assertTrue(stored.isNotEmpty())
        assertFalse(stored.toString(), stored.toString().contains(token))
    }

    @Test
    fun anUnknownCodeGivesTheServersMessageAndNoSession() {
        // An unknown code gives an error that carries the server's text, and no session is
        // published.
        val error = runBlocking { session.startSession("no-such-code") }
        assertTrue(error!!.message, error.message.contains("Invalid sign-in code"))
        assertNull(session.currentSession)
    }

    @Test
    fun aTokenNearExpiryIsRefreshedAndTheOldOneRevoked() {
        val old = signIn().token
        val tokens = getKoin().get<AuthTokenDataSource>()
        // Sixty seconds left, inside the five-minute refresh window.
        tokens.authToken = old.copy(expiresAtMillis = System.currentTimeMillis() + 60_000)
        // Within five minutes of expiry: no session until the refresh lands.
        assertNull(session.currentSession)
        // A session with a different token string means the refresh finished.
        val renewed = awaitSession { it != null && it.token.tokenString != old.tokenString }!!.token
        assertNotEquals(old.refreshTokenString, renewed.refreshTokenString)
        // The new token must last at least 3,000,000 ms, fifty minutes, from now.
        assertFalse(renewed.expiresAtMillis < System.currentTimeMillis() + 3_000_000)
        // The old refresh token was revoked, so using it again gives an error.
        val reuse = runBlocking { getKoin().get<AuthRepository>().refresh(RefreshRequestBody(old.refreshTokenString)) }
        assertTrue(reuse is ResponseData.Error)
    }

    @Test
    fun endSessionSignsOutRevokesTheTokenAndWipesTheSessionStore() {
        val token = signIn().token
        // A null cookie value is stored and read back as null, next to the one that is set.
        session.saveWebCookiesToDatastore(mapOf("sa" to "abc", "vid" to null))
        val uuid = session.getSessionUUID()
        assertEquals(mapOf("sa" to "abc", "vid" to null), session.getWebCookiesFromDatastore(listOf("sa", "vid")))
        // The session UUID stays the same while the session lasts.
        assertEquals(uuid, session.getSessionUUID())
        session.endSession()
        assertNull(awaitSession { it == null })
        runBlocking {
            withTimeout(10_000) {
                // Sign-out work finishes in the background, so this polls every 50 ms until the
                // gateway drops the token and the sa cookie is gone from the store.
                while (gateway.isLive(token.tokenString) || session.getWebCookiesFromDatastore(listOf("sa"))["sa"] != null) delay(50)
            }
        }
        // endSession gives a new session UUID.
        assertNotEquals(uuid, session.getSessionUUID())
        val reuse = runBlocking { getKoin().get<AuthRepository>().refresh(RefreshRequestBody(token.refreshTokenString)) }
        assertTrue(reuse is ResponseData.Error)
    }

    @Test
    fun aFavouriteAddedShowsUpAndGoesWhenRemoved() {
        signIn()
        val scores = getKoin().get<ScoresRepository>()
        fun phiFavourite() = runBlocking {
            // The seeded day of event-1 (PHI as team A), which the gateway answers as today.
            val feed = (scores.getEventData(LocalDate.now()) as ResponseData.Success).data
            // Reads teamAFavorited from the first event card across the feed's sections.
            feed.data!!.flatMap { it.cards.orEmpty() }.firstNotNullOf { it.attributes as? ScoresEventAttrs }.teamAFavorited
        }
        assertEquals(false, phiFavourite())
        // setFavorite returns null on success, and each change shows in the next fetch of the
        // day's events.
        assertNull(runBlocking { scores.setFavorite("team-phi", "team", true) })
        assertEquals(true, phiFavourite())
        assertNull(runBlocking { scores.setFavorite("team-phi", "team", false) })
        assertEquals(false, phiFavourite())
    }

    @Test
    fun aPatchedUserKeepsThePatchAndABadPatchGivesTheServersMessage() {
        signIn()
        val users = getKoin().get<UserRepository>()
        // A valid name patch returns null and sets hasProvidedName on the fetched user; empty
        // names bring back the server's message.
        assertNull(runBlocking { users.patchUserInfo(UserInfoPatchBody.Name("Ada", "Lovelace")) })
        val info = runBlocking { users.getUserInfo() as ResponseData.Success }.data
        assertEquals(true, info.hasProvidedName)
        val error = runBlocking { users.patchUserInfo(UserInfoPatchBody.Name("", "")) }
        assertEquals("First and last name are required", error!!.message)
    }

    @Test
    fun updatedNotificationPreferencesAreSavedOnTheUserAndTheServer() {
        signIn()
        val profiles = getKoin().get<ProfileRepository>()
        val preferences = NotificationPreferences("fan-1001", marketingEmailsEnabled = false, marketingNotificationsEnabled = true)
        assertNull(runBlocking { profiles.updateProfile(preferences) })
        // marketingNotificationsEnabled shows up as pushNotificationsEnabled on the current
        // session's user, which was false right after sign-in.
        assertTrue(session.currentSession!!.user!!.preferences.pushNotificationsEnabled)
        val stored = runBlocking { profiles.getProfile() as ResponseData.Success }.data
        // The server's copy keeps the marketing email opt-out.
        assertEquals(false, stored.marketingEmailsEnabled)
    }

    @Test
    fun betslipAndOddsAreFetched() {
        signIn()
        val betslips = getKoin().get<BetslipRepository>()
        // An empty question list still gives one container section holding the seeded selection
        // sel-1.
        val feed = runBlocking { betslips.getBetslip(BetslipRequestBody(questions = emptyList())) as ResponseData.Success }.data
        val section = feed.data!!.single()
        assertTrue(section.attributes is BetslipContainer)
        assertEquals("sel-1", (section.cards!!.single().attributes as BetslipSelection).selectionId)
        // Odds for sel-1, with "10" as the first argument, come back as +250.
        val odds = runBlocking { betslips.getOdds("10", listOf("sel-1")) as ResponseData.Success }.data
        assertEquals("+250", odds.odds)
    }

    @Test
    fun aPushTokenReceivedBeforeSignInIsRegisteredOnceSignedIn() {
        // Registering before sign-in returns no error but sends nothing to the gateway yet.
        assertNull(runBlocking { getKoin().get<PushTokenRepository>().registerDevicePushToken("device-1") })
        assertTrue(gateway.pushTokens.isEmpty())
        signIn()
        // After sign-in the held token is sent in the background; this polls until the gateway
        // records it, and the next check expects exactly one entry.
        runBlocking { withTimeout(10_000) { while (gateway.pushTokens.isEmpty()) delay(50) } }
        assertEquals(listOf("device-1"), gateway.pushTokens)
    }

    @Test
    fun theGameLobbyListingIsDecoded() {
        // Fetched without signing in first; the listing holds the single seeded event game-1.
        val listing = runBlocking { getKoin().get<GamesRepository>().getGameLobbyEvents() as ResponseData.Success }.data
        assertEquals("game-1", listing.events.single().uuid)
    }
}
