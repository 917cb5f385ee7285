/*
 * Turns taps on the support screen into navigation: going back, opening a support link, or opening
 * one of the policy pages whose URLs come from PolicyConfig. Policy taps go through openLink,
 * which first sends a tracking event and then opens the page in the web launcher. Support links
 * skip tracking. The state is one fixed object, so nothing is kept between calls.
 */
package com.welbezo.fanapp.home.profile.support

import com.welbezo.fanapp.R
import com.welbezo.fanapp.analytics.trackEvent
import com.welbezo.fanapp.config.PolicyConfig
import com.welbezo.fanapp.core.domain.network.encodeUrl
import com.welbezo.fanapp.kotlin.navigation.NavBack
import com.welbezo.fanapp.kotlin.navigation.UiManager
import com.welbezo.fanapp.utils.ResourceManager
import com.welbezo.fanapp.web.weblauncher.WebpageDestination

/**
 * UI Manager for the support screen: its links open in the web launcher.
 */
class SupportUIManager(
    private val resourceManager: ResourceManager,
) : UiManager<SupportUIManager.State>() {

    /** The screen shows only fixed rows, so it has no state to hold. */
    data object State : UiManager.State

    /**
     * State is a single object, so updating state can never change what the screen shows.
     */
    override val defaultState: State = State

    interface Interactor : UiManager.Interactor {
        fun onExit()
        fun onSupportLinkClicked(url: String)
        fun onGameRules()
        fun onPrivacyPolicy()
        fun onTermsOfUse()
        fun onPrivacyChoices()
    }

    override val interactor: Interactor = object : Interactor {
        override fun onExit() {
            navigate(NavBack())
        }

        override fun onSupportLinkClicked(url: String) {
            // Only the free-form support link is URL-encoded; the policy URLs from PolicyConfig
            // are passed on as they are.
            navigate(WebpageDestination(url = url.encodeUrl))
        }

        override fun onGameRules() {
            openLink(R.string.track_support_game_rules_click, PolicyConfig.gameRules)
        }

        override fun onPrivacyPolicy() {
            openLink(R.string.track_support_privacy_policy_click, PolicyConfig.privacyPolicy)
        }

        override fun onTermsOfUse() {
            openLink(R.string.track_support_terms_click, PolicyConfig.termsOfUse)
        }

        override fun onPrivacyChoices() {
            openLink(R.string.track_support_privacy_choices_click, PolicyConfig.privacyChoices)
        }
    }

    /**
     * trackingEvent is a string resource id, resolved to the event name when the tap happens; the
     * event is sent before navigating.
     */
    private fun openLink(trackingEvent: Int, url: String) {
        trackEvent(resourceManager.getString(trackingEvent))
        navigate(WebpageDestination(url = url))
    }
}
