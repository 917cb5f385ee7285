/*
 * Builds the FanID sign-in and sign-up urls from resources, then checks every page the web view
 * reports as loaded. When a load reaches the redirect uri, the code query parameter is read and
 * exchanged for a session on the IO dispatcher. Success pops back out of the auth pages. A failed
 * exchange or a missing code puts a message in state for the page's snackbar.
 */
package com.welbezo.fanapp.home.auth

import com.welbezo.fanapp.R
import com.welbezo.fanapp.analytics.trackEvent
import com.welbezo.fanapp.core.domain.log.logDebug
import com.welbezo.fanapp.kotlin.data.session.InternalSessionRepository
import com.welbezo.fanapp.kotlin.navigation.NavBack
import com.welbezo.fanapp.kotlin.navigation.UiManager
import com.welbezo.fanapp.kotlin.navigation.andThen
import com.welbezo.fanapp.utils.ResourceManager
import com.welbezo.fanapp.utils.UrlParser
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * UI Manager of the FanID sign-in and sign-up pages: the page finishes on the redirect URL with a
 * code, which is exchanged for the session.
 */
class AuthUiManager(
    private val rm: ResourceManager,
    private val urlParser: UrlParser,
    private val sessionRepository: InternalSessionRepository,
    private val ioDispatcher: CoroutineDispatcher,
) : UiManager<AuthUiManager.State>() {

    interface Interactor : UiManager.Interactor {
        fun onLoaded(url: String, hasGesture: Boolean)
    }

    data class State(
        val signInUrl: String,
        val signUpUrl: String,
        val errorMessage: String?,
    ) : UiManager.State

    override val defaultState: State = State(
        signInUrl = fanIdUrl(R.string.fanapp_auth_sign_in_url_path),
        signUpUrl = fanIdUrl(R.string.fanapp_auth_sign_up_url_path),
        errorMessage = null,
    )

    /**
     * Each url is the base, then the path, then the client_id and redirect_uri query parameters,
     * joined exactly as the resources hold them, with no url encoding here.
     */
    private fun fanIdUrl(path: Int) = rm.getString(R.string.fanid_base_url) + rm.getString(path) +
        "?client_id=" + rm.getString(R.string.fanapp_auth_clientID) +
        "&redirect_uri=" + rm.getString(R.string.fanapp_auth_redirect_uri)

    override val interactor: Interactor = object : Interactor {
        override fun onLoaded(url: String, hasGesture: Boolean) {
            // Loads of any other page in the FanID flow pass by untouched. Only the redirect ends
            // the flow.
            if (!url.startsWith(rm.getString(R.string.fanapp_auth_redirect_uri))) return
            trackEvent(rm.getString(R.string.track_auth_redirect_url))
            val code = urlParser.getQueryParameter(url, "code")
            if (code.isNullOrEmpty()) {
                updateState { it.copy(errorMessage = rm.getString(R.string.auth_error_bad_redirect)) }
                return
            }
            // The earlier error is cleared before the exchange, so a new attempt starts without
            // the old message.
            updateState { it.copy(errorMessage = null) }
            CoroutineScope(ioDispatcher).launch {
                // startSession reports success as a null error, and the branch below rests on
                // that.
                val error = sessionRepository.startSession(code)
                if (error == null) {
                    trackEvent(rm.getString(R.string.track_auth_success))
                    // Leaves the sign-in page, then the auth options under it when it came from there.
                    navigate(NavBack() andThen NavBack(through = AuthDestination.AuthOptions))
                } else {
                    logDebug("Sign in failed: ${error.message}")
                    updateState { it.copy(errorMessage = error.message) }
                }
            }
        }
    }
}
