/*
 * Keeps the web launcher's state, holding the URL to show and the last error message, and turns
 * interactor calls into state updates or navigation. error logs the message and then records it.
 * exit tracks an event and navigates back. loadUrl stores a new URL, or exits when it is given
 * null while none is stored yet.
 */
package com.welbezo.fanapp.web.weblauncher

import com.welbezo.fanapp.R
import com.welbezo.fanapp.analytics.trackEvent
import com.welbezo.fanapp.core.domain.log.logDebug
import com.welbezo.fanapp.kotlin.navigation.NavBack
import com.welbezo.fanapp.kotlin.navigation.UiManager
import com.welbezo.fanapp.utils.ResourceManager

/**
 * UI Manager for WebLauncher
 */
class WebLauncherUIManager(
    private val resourceManager: ResourceManager,
) : UiManager<WebLauncherUIManager.State>() {

    override val defaultState: State =
        State(null, null)

    override val interactor: Interactor =
        object : Interactor {
            override fun error(errorMessage: String) {
                this@WebLauncherUIManager.logDebug(errorMessage)
                showError(errorMessage)
            }

            override fun exit() {
                exitWebView()
            }

            // With null on a fresh state, exit is called and the state is returned unchanged. With
            // null after a URL was loaded, nothing changes. Any non-null string replaces the URL
            // and keeps errorMessage. exit runs inside the updateState lambda.
            override fun loadUrl(url: String?) {
                updateState {
                    if (url != null) {
                        it.copy(url = url)
                    } else {
                        if (it.url == null) {
                            exit()
                        }
                        it
                    }
                }
            }
        }

    /**
     * The event name comes from a string resource, and the event is tracked before NavBack is
     * sent.
     */
    private fun exitWebView() {
        resourceManager.getString(R.string.track_exit_internal_webview).also {
            trackEvent(it)
        }
        navigate(NavBack())
    }

    private fun showError(message: String) {
        updateState { it.copy(errorMessage = message) }
    }

    interface Interactor : UiManager.Interactor {
        fun error(errorMessage: String)

        fun exit()

        fun loadUrl(url: String?)
    }

    data class State(
        val errorMessage: String?,
        val url: String?,
    ) : UiManager.State
}
