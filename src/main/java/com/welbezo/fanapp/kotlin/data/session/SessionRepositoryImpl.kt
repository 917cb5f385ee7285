/*
 * Keeps the signed-in session in step with the stored auth token and publishes it to observers.
 * sessionFlow combines the latest Session emitted on sessionEvents with the token data source's
 * flow. A null token wipes local data when the previous session held a token, and a changed token
 * is pushed to the registered Authenticator. A token close to expiry starts a background refresh
 * instead of yielding a session. Sign-in, refreshes and user updates fetch account data, then
 * rebuild the session through publishSession, which emits into sessionEvents, while small flags
 * and cookie values go to two key-value stores.
 */
package com.welbezo.fanapp.kotlin.data.session

import com.welbezo.fanapp.core.domain.flow.Debouncer
import com.welbezo.fanapp.core.domain.log.logDebug
import com.welbezo.fanapp.core.domain.util.getUuId
import com.welbezo.fanapp.kotlin.data.KeyValueDataStore
import com.welbezo.fanapp.kotlin.data.memory.DataRepository
import com.welbezo.fanapp.kotlin.data.network.ApiRoutes
import com.welbezo.fanapp.kotlin.data.network.ResponseData
import com.welbezo.fanapp.kotlin.data.network.auth.AuthRepository
import com.welbezo.fanapp.kotlin.data.network.auth.AuthResponse
import com.welbezo.fanapp.kotlin.data.network.auth.Code
import com.welbezo.fanapp.kotlin.data.network.auth.RefreshRequestBody
import com.welbezo.fanapp.kotlin.data.network.commerce.CommerceRepository
import com.welbezo.fanapp.kotlin.data.network.cookies.KtorCookieContainer
import com.welbezo.fanapp.kotlin.data.network.fancash.FanCashBalance
import com.welbezo.fanapp.kotlin.data.network.profile.NotificationPreferences
import com.welbezo.fanapp.kotlin.data.network.profile.ProfileRepository
import com.welbezo.fanapp.kotlin.data.network.user.CrossSellEligibilityResponse
import com.welbezo.fanapp.kotlin.data.network.user.InternalUserRepository
import com.welbezo.fanapp.kotlin.data.network.user.UserInfoResponse
import com.welbezo.fanapp.kotlin.data.session.auth.AuthToken
import com.welbezo.fanapp.kotlin.data.session.auth.AuthTokenDataSource
import com.welbezo.fanapp.kotlin.data.session.user.User
import com.welbezo.fanapp.kotlin.data.session.user.UserDataSource

import io.ktor.http.Headers

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

/**
 * Acts as a middleman between the underlying data sources and interested observers
 */
class SessionRepositoryImpl(
    private val authTokenDataSource: AuthTokenDataSource,
    private val userDataSource: UserDataSource,
    private val authRepository: AuthRepository,
    private val userRepository: InternalUserRepository,
    private val profileRepository : ProfileRepository,
    private val inMemoryRepository: DataRepository,
    private val commerceRepository: CommerceRepository,
    private val sessionDataSource: KeyValueDataStore,
    private val appDataSource: KeyValueDataStore,
    private val ioDispatcher: CoroutineDispatcher
) : InternalSessionRepository {

    // Members to manage external interface provided with setAuthenticatorListener(...)
    private var authenticator: Authenticator? = null

    // Indicates that a token has been requested but not yet published, so we can ignore additional refresh requests
    private var refreshInProgress = false

    /**
     * Runs the logout cleanup in clearLocalData through debounce on the IO dispatcher rather than
     * directly inside the combine lambda.
     */
    private val debouncer = Debouncer(Dispatchers.IO, 1000)

    /*
    Publishes the latest Session each time it is rebuilt. Latest value is available
    to any interested observers
     */
    private val sessionEvents: MutableSharedFlow<Session?> =
        MutableSharedFlow<Session?>(replay = 1).apply {
            // Seeds the replay cache, because combine emits nothing until both flows have produced
            // a value; without this, sessionFlow would stay silent until the first publishSession
            // call.
            tryEmit(null)
        }

    /**
     * Filters out repeated values and uses the token to update session events
     *
     * Defers eager evaluation upstream. It will only be evaluated when it gets collected.
     * Flow is a cold stream by default and will start a producer on each collector.
     *
     * There is no way to programmatically know whether the flow has any downstream collectors
     */
    override val sessionFlow =
        sessionEvents
            .combine(authTokenDataSource.tokenFlow) { session, token ->
                if (token == null) {
                    // Cleanup runs only when the last session carried a token, so a start with no
                    // token and no session (session null) does not trigger a logout.
                    if (session?.token?.tokenString != null) {
                        clearLocalData()
                    }

                    // A missing token always maps to a null session, whatever sessionEvents last
                    // held.
                    null
                } else {
                    // With no prior session the left side is null, so any incoming token is
                    // pushed; afterwards only a changed token string is pushed again.
                    if (token.tokenString != session?.token?.tokenString) {
                        publishToken(token)
                    }

                    // Reuses the last session with the new token; only when none was published
                    // does buildSession run, which is the path that checks expiry.
                    session?.copy(token = token) ?: buildSession(token)
                }
            }
            .distinctUntilChanged()

    /**
     * Clears the session key-value store, which also drops the anonymous UUID and any cookies
     * saved by saveWebCookiesToDatastore, so getSessionUUID produces a new one afterwards.
     */
    private fun clearLocalData(){
        debouncer.debounce {
            logoutCommerce()
            authenticator?.clearAppFromLogout()
            sessionDataSource.removeAll()
            inMemoryRepository.clear()
        }
    }

    /**
     * Each fetch helper logs an Error and returns null, so one failing call never stops the next;
     * a Success payload is cast to the expected type, which throws if it is anything else.
     */
    private suspend fun fetchCrossSellEligibility(): CrossSellEligibilityResponse? {
        return when (val data = userRepository.getCrossSellEligibility()) {
            is ResponseData.Error -> {
                data.logDebug("API failure: ${data.message}")

                null
            }
            is ResponseData.Success -> {
                data.data as CrossSellEligibilityResponse
            }
        }
    }

    private suspend fun fetchFanCashBalance(): FanCashBalance? {
        return when (val data = userRepository.getFancashBalance()) {
            is ResponseData.Error -> {
                data.logDebug("API failure: ${data.message}")

                null
            }
            is ResponseData.Success -> {
                data.data as FanCashBalance
            }
        }
    }
    private suspend fun fetchNotificationPreferences(): NotificationPreferences? {
        return when(val data = profileRepository.getProfile()){
            is ResponseData.Error -> {
                logDebug("API failure: ${data.message}")
                null
            }
            is ResponseData.Success -> {
                data.data as NotificationPreferences
            }
        }
    }

    /**
     * Fetches run one after another, then publishSession rebuilds the session from the stored
     * token and user.
     */
    private suspend fun refreshAccountData() {
        fetchFanCashBalance()
        fetchUserInfo()
        fetchNotificationPreferences()
        fetchCrossSellEligibility()

        publishSession()
    }

    private suspend fun fetchUserInfo(): UserInfoResponse? {
        return when (val data = userRepository.getUserInfo()) {
            is ResponseData.Error -> {
                data.logDebug("API failure: ${data.message}")

                null
            }
            is ResponseData.Success -> {
                data.data as UserInfoResponse
            }
        }
    }

    /**
     * Validate the token and populate session data
     *
     * @param authToken nullable input
     * @return a session object
     */
    private fun buildSession(authToken: AuthToken?): Session? {
        // A session exists only for a non-null token; canUseSBK is true only when the in-memory
        // value is exactly true, so null counts as false.
        val session =
            authToken?.let {
                val canUseSportsbook = inMemoryRepository.getUserCanUseSportsbook() == true

                Session(user = userDataSource.user, canUseSBK = canUseSportsbook, it)
            }

        // The window is 300000 ms, five minutes: a token expiring in two minutes starts a refresh
        // and yields null, so currentSession reads null until a fresh token is stored.
        return if (session?.isExpiredWithin(TOKEN_EXPIRATION_WINDOW_MILLIS) == true) {
            refreshToken(session.token.refreshTokenString)

            null
        } else {
            session
        }
    }

    /**
     * On failure, expires a fixed set of cookie names for the commerce URL with Max-Age=0; on
     * success, applies the response's set-cookie headers and then expires the names collected in
     * KtorCookieContainer.
     */
    private suspend fun logoutCommerce() {
        when (val data = commerceRepository.logout()) {
            is ResponseData.Error -> {
                data.logDebug("COMMERCE LOGOUT API failure: ${data.message}")
                val cookiestoRemove =
                    listOf("ak=; Max-Age=0;", "at=; Max-Age=0;", "sa=; Max-Age=0;",
                        "cid=; Max-Age=0;", "sst=; Max-Age=0;", "rt=; Max-Age=0;",
                        "es=; Max-Age=0;", "mc=; Max-Age=0;", "fh=; Max-Age=0;", "pa=; Max-Age=0;",
                        "crtt=; Max-Age=0;", "_mai=; Max-Age=0;", "ssosp=; Max-Age=0;")
                authenticator?.updateAndroidCookieManager(ApiRoutes.COMMERCE_URL, cookiestoRemove)
            }

            is ResponseData.Success -> {
                // getAll returns null when the header is absent, in which case only the expiring
                // step below runs.
                val cookies = (data.data as Headers).getAll("set-cookie")
                cookies?.let {
                    authenticator?.updateAndroidCookieManager(
                        ApiRoutes.COMMERCE_URL,
                        it
                    )
                }

                authenticator?.updateAndroidCookieManager(
                    ApiRoutes.COMMERCE_URL,
                    KtorCookieContainer.cookiesToRemove.map {
                        "${it.name}=; Max-Age=0;"
                    }
                )
                // Resets the shared list so a later logout does not expire the same names again.
                KtorCookieContainer.cookiesToRemove = mutableListOf()
            }
        }
    }

    /**
     * Publish a new token to an interested [Authenticator]
     *
     * @param tokenToPublish input token object
     */
    private fun publishToken(tokenToPublish: AuthToken?) {
        // Does nothing when no authenticator is registered yet or the token is null;
        // setAuthenticatorListener hands over a token that arrived earlier.
        authenticator?.let { auth -> tokenToPublish?.let { auth.setToken(it.tokenString) } }
    }

    /**
     * Launch an async request for a new token. Ignores additional requests while active
     *
     * @param refreshTokenString input refresh token
     */
    private fun refreshToken(refreshTokenString: String) {
        // The flag is read and set on the calling thread; while a refresh is pending, further
        // near-expiry builds return null without starting another request.
        if (!refreshInProgress) {
            refreshInProgress = true

            CoroutineScope(ioDispatcher).launch {
                val data = authRepository.refresh(RefreshRequestBody(refreshTokenString))

                if (data is ResponseData.Success) {
                    // refreshInProgress is still true here, so if currentSession is again within
                    // the window it returns null, no new refresh starts and nothing is published.
                    publishToken(this@SessionRepositoryImpl.currentSession?.token)
                    refreshAccountData()
                }

                // Reset after any outcome, failures included, so a later buildSession can retry.
                refreshInProgress = false
            }
        }
    }

    private fun publishSession() {
        // Emits null when the token is missing or near expiry; sessionFlow then pairs that value
        // with the token flow's latest token.
        sessionEvents.tryEmit(buildSession(authTokenDataSource.authToken))
    }

    // ----- ----- ----- Internal interface implementations ----- ----- -----

    override val currentSession: Session?
        get() = buildSession(authTokenDataSource.authToken)

    /**
     * Signs in with the login code and refreshes the account data; returns the error on failure
     */
    override suspend fun startSession(loginCode: String): ResponseData.Error<*>? {
        // Returns the Error on failure and null on success, so callers treat null as signed in.
        return when (val data = authRepository.signIn(Code(loginCode))) {
            is ResponseData.Error<*> -> {
                data
            }
            is ResponseData.Success -> {
                publishToken(this@SessionRepositoryImpl.currentSession?.token)

                // Copies the eligibility from the sign-in response onto the stored user; a null
                // flag becomes false.
                updateUser(true) { it.withEligibility(data.data) }
                refreshAccountData()

                null
            }
        }
    }

    override fun refreshUserInfo() {
        // Fire-and-forget on a new scope that nothing keeps or cancels.
        CoroutineScope(ioDispatcher).launch {
            refreshAccountData()
        }
    }
    /**
     * Hands the current token to a newly registered authenticator, skipping expired or empty
     * tokens; reading currentSession here can itself start a near-expiry refresh.
     */
    override fun setAuthenticatorListener(authenticator: Authenticator) {
        this.authenticator = authenticator

        with(currentSession) {
            if (this != null && !isExpired && token.tokenString.isNotEmpty()) {
                authenticator.setToken(token.tokenString)
            }
        }
    }

    override fun endSession() {
        // Clears the token first so the token flow turns null and sessionFlow runs the local
        // cleanup; the sign-out call uses the captured token. Without a token nothing happens.
        authTokenDataSource.authToken?.let {
            authTokenDataSource.clearAuthToken()
            CoroutineScope(ioDispatcher).launch {
                userRepository.signOut(it)
            }
        }
    }

    /**
     * Same sequence as refreshAccountData but without the user info fetch.
     */
    override fun updateTransientUserData() {
        CoroutineScope(ioDispatcher).launch {
            fetchFanCashBalance()
            fetchNotificationPreferences()
            fetchCrossSellEligibility()

            publishSession()
        }
    }

    /**
     * Keys absent from the store map to null.
     */
    override fun getWebCookiesFromDatastore(cookieList: List<String>): Map<String, String?> {
       return cookieList.associateWith {
           sessionDataSource.getString(it)
       }
    }

    /**
     * A null value deletes the key instead of storing it.
     */
    override fun saveWebCookiesToDatastore(cookieMap: Map<String, String?>) {
        cookieMap.forEach { (t, u) ->
            if(u != null){
                sessionDataSource.putString(t, u)
            } else {
                sessionDataSource.remove(t)
            }

        }

    }

    /**
     * These flags live in appDataSource, not in the sessionDataSource that clearLocalData wipes;
     * an absent value reads as false.
     */
    override var isBetaAllocated: Boolean
        get() = appDataSource.getBoolean(BETA_ALLOCATED) ?: false
        set(value) = appDataSource.putBoolean(BETA_ALLOCATED, value)

    override var isMagicLinkUser: Boolean
        get() = appDataSource.getBoolean(MAGIC_LINK_USER) ?: false
        set(value) = appDataSource.putBoolean(MAGIC_LINK_USER, value)

    /**
     * Generated once and stored; a stored empty string counts as missing and is replaced.
     */
    override fun getSessionUUID(): String {
        var uuid = sessionDataSource.getString(ANONYMOUS_UUID)
        if (uuid.isNullOrEmpty()) {
            uuid = getUuId()
            sessionDataSource.putString(ANONYMOUS_UUID, uuid)
        }
        return uuid!!
    }

    private companion object {
        const val ANONYMOUS_UUID = "ANONYMOUS_UUID"
        const val BETA_ALLOCATED = "BETA_ALLOCATED"
        const val MAGIC_LINK_USER = "MAGIC_LINK_USER"

        // A token expiring within this window is refreshed instead of being used
        const val TOKEN_EXPIRATION_WINDOW_MILLIS = 300000
    }

    /**
     * Starts from the stored user, or a blank User when none exists, saves the result and always
     * publishes a rebuilt session.
     */
    override fun updateUser(republish: Boolean, fromUser: (User) -> User) {
        val user = fromUser(userDataSource.user ?: User())
        user.let { userDataSource.saveUser(it) }
        publishSession()
    }

    /**
     * Maps the response's nullable flag to a plain Boolean, treating null as not eligible.
     */
    private fun User.withEligibility(authResponse: AuthResponse) =
        copy(isEligibleForF2p = authResponse.isEligibleForF2p == true)
}
