/*
 * Ties the session to the parts outside the data layer. The LaunchDarkly methods identify a user
 * context, built from the session's UUID and flags, together with the device context. The cookie
 * methods move the names in cookiesToSave between the web view's cookie store and the session's
 * datastore. setToken and clearAppFromLogout set or clear the IdentifyKit credentials, but only
 * after registerIdentifyKit has given this object to the session.
 */
package com.welbezo.fanapp.session

import android.webkit.CookieManager
import co.evrato.identifykit.IdentifyKit
import co.evrato.sdk.common.models.Credentials
import com.launchdarkly.sdk.LDContext
import com.launchdarkly.sdk.android.LDClient
import com.welbezo.fanapp.R
import com.welbezo.fanapp.core.domain.log.logDebug
import com.welbezo.fanapp.core.domain.log.logInfo
import com.welbezo.fanapp.kotlin.data.memory.DataRepository
import com.welbezo.fanapp.kotlin.data.network.ApiRoutes
import com.welbezo.fanapp.kotlin.data.session.Authenticator
import com.welbezo.fanapp.kotlin.data.session.InternalSessionRepository
import com.welbezo.fanapp.launchdarkly.LaunchDarklyUtils
import com.welbezo.fanapp.utils.ResourceManager
import com.welbezo.fanapp.web.cookiesToSave
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Keeps the parts outside the data layer in step with the session: the games SDK's credentials,
 * the web view's cookies and the LaunchDarkly context. It is the session's [Authenticator].
 */
class SessionStateManager(
    private val sessionRepository: InternalSessionRepository,
    private val identifyKit: IdentifyKit,
    private val resources: ResourceManager,
    private val dataRepository: DataRepository,
    private val ioDispatcher: CoroutineDispatcher,
) : Authenticator {

    /**
     * Identifies this device and session to LaunchDarkly, so flags can target signed-in, beta and
     * magic-link users.
     */
    fun initializeSessionLaunchDarkly() {
        // The user context is keyed by the session UUID and takes its attribute names from string
        // resources; logged in is true whenever a current session exists.
        val userContext = LDContext.builder(sessionRepository.getSessionUUID())
            .set(resources.getString(R.string.launchdarkly_userconfig_logged_in), sessionRepository.currentSession != null)
            .set(resources.getString(R.string.launchdarkly_userconfig_beta_allocated), sessionRepository.isBetaAllocated)
            .set(resources.getString(R.string.launchdarkly_userconfig_magic_link_user), sessionRepository.isMagicLinkUser)
            .build()
        try {
            // Both contexts are sent as one multi-context; an exception from the client is only
            // logged.
            LDClient.get().identify(LDContext.createMulti(LaunchDarklyUtils.createLDDeviceContext(), userContext))
        } catch (e: Exception) {
            logInfo(e.message, e)
        }
    }

    /**
     * A deeplink opened a new session (a magic link): the user's data and flags are read again.
     */
    fun onNewUserSession() {
        // The flag is set first, so the identify call below sends the magic-link attribute as
        // true.
        sessionRepository.isMagicLinkUser = true
        sessionRepository.refreshUserInfo()
        initializeSessionLaunchDarkly()
    }

    /** Hands the session's token to the games SDK from now on. */
    fun registerIdentifyKit() {
        sessionRepository.setAuthenticatorListener(this)
    }

    /** Writes the saved web cookies back into the web view's cookie store. */
    fun setSessionWebCookies() {
        // Saved entries with a null value are dropped and the rest become name=value strings; for
        // example, a stored ("sid", "abc") becomes "sid=abc".
        val cookies = sessionRepository.getWebCookiesFromDatastore(cookiesToSave)
            .mapNotNull { (name, value) -> value?.let { "$name=$it" } }
        updateAndroidCookieManager(ApiRoutes.COMMERCE_URL, cookies)
    }

    /** Saves the web view's cookies that outlive the process. */
    fun saveSessionWebCookies() {
        // A null header becomes an empty string, whose single empty part is then filtered out.
        // Each part is split once on '=', so a value that contains '=' stays whole; for example,
        // "a=1; b=x=y" gives a to 1 and b to x=y. Parts with no '=' and names outside
        // cookiesToSave are dropped.
        val cookies = CookieManager.getInstance().getCookie(ApiRoutes.COMMERCE_URL).orEmpty()
            .split(";")
            .map { it.trim().split("=", limit = 2) }
            .filter { it.size == 2 && it[0] in cookiesToSave }
            .associate { it[0] to it[1] }
        // The encrypted store writes to disk, so it runs off the caller's (main) thread.
        CoroutineScope(ioDispatcher).launch {
            // Every name in cookiesToSave is passed, with null for a cookie the web view no longer
            // has.
            sessionRepository.saveWebCookiesToDatastore(cookiesToSave.associateWith { cookies[it] })
        }
    }

    /** Reads the user's cross-sell eligibility again; signed out there is none. */
    fun updateCrossSellEligibilityValues() {
        if (sessionRepository.currentSession != null) {
            sessionRepository.updateTransientUserData()
        } else {
            dataRepository.setUserCanUseSportsbook(null)
        }
    }

    override fun setToken(token: String) {
        // Each new token replaces the IdentifyKit credentials.
        identifyKit.credentials = Credentials(token)
    }

    override fun clearAppFromLogout() {
        // The session's stores are wiped by the repository; the games SDK forgets the user here.
        identifyKit.credentials = null
        logDebug("Session cleared from logout")
    }

    override fun updateAndroidCookieManager(url: String, cookies: List<String>) {
        val cookieManager = CookieManager.getInstance()
        // Each string is set as one cookie for the URL; flush then writes the cookie store to
        // disk, so the cookies survive the process ending.
        cookies.forEach { cookieManager.setCookie(url, it) }
        cookieManager.flush()
    }
}
