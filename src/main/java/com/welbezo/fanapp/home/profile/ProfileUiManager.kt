/*
 * Backs the profile screen. Navigation taps are direct interactor calls, and each web link goes
 * through openLink, which tracks its event and then opens a WebpageDestination. The FanCash card
 * data is not stored with updateState. Instead, getCombinedUiFlow combines the base state, the
 * session flow and a one-shot expiring FanCash lookup, and rebuilds fancashData whenever any of
 * them emits. Logout ends the session before navigating back.
 */
package com.welbezo.fanapp.home.profile

import com.welbezo.fanapp.R
import com.welbezo.fanapp.analytics.trackEvent
import com.welbezo.fanapp.config.FancashConfig
import com.welbezo.fanapp.config.PolicyConfig
import com.welbezo.fanapp.core.domain.network.encodeUrl
import com.welbezo.fanapp.home.profile.fancash.expiringCallout
import com.welbezo.fanapp.kotlin.data.network.ResponseData
import com.welbezo.fanapp.kotlin.data.network.fancash.FanCashAward
import com.welbezo.fanapp.kotlin.data.network.fancash.FanCashRepository
import com.welbezo.fanapp.kotlin.data.session.InternalSessionRepository
import com.welbezo.fanapp.kotlin.navigation.NavBack
import com.welbezo.fanapp.kotlin.navigation.UiManager
import com.welbezo.fanapp.utils.ResourceManager
import com.welbezo.fanapp.web.weblauncher.WebpageDestination
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow

/**
 * UI Manager for the profile screen: the signed-in user's FanCash card, the account rows, logout
 * and the footer links.
 */
class ProfileUiManager(
    private val resourceManager: ResourceManager,
    private val sessionRepository: InternalSessionRepository,
    private val fanCashRepository: FanCashRepository,
) : UiManager<ProfileUiManager.State>() {

    data class State(
        val errorMessage: String?,
        val headlineText: String,
        val fancashData: FancashData,
    ) : UiManager.State {
        data class FancashData(
            val fanCashBalance: String?,
            val fanCashEnabled: Boolean,
            val fanCashCardDescription: String,
            val expiringCallout: String?,
            val expiringAmount: String,
        )
    }

    /**
     * fancashData(null, null) gives no balance and empty expiry texts. The screen shows this until
     * the combined flow supplies session and lookup values.
     */
    override val defaultState = State(
        errorMessage = null,
        headlineText = resourceManager.getString(R.string.profile_header_signed_in),
        fancashData = fancashData(null, null),
    )

    interface Interactor : UiManager.Interactor {
        fun onExit()
        fun onEditProfile()
        fun onFancashCardClicked()
        fun onNotifications()
        fun onSupport()
        fun onLogout()
        fun getLogoutButtonText(): String
        fun onGameRules()
        fun onTermsOfUse()
        fun onPrivacyPolicy()
        fun onPrivacyChoices()
    }

    override val interactor: Interactor = object : Interactor {
        override fun onExit() {
            navigate(NavBack())
        }

        override fun onEditProfile() {
            // The edit profile address is read from a string resource and passed through encodeUrl
            // before it is opened.
            openLink(R.string.track_edit_profile_click, resourceManager.getString(R.string.fanapp_edit_profile_url).encodeUrl)
        }

        override fun onFancashCardClicked() {
            // Tracked before navigating, in the same order as the links, but it leads to the
            // FanCash screen rather than a web page.
            trackEvent(resourceManager.getString(R.string.track_fancash_card_click))
            navigate(ProfileDestination.Fancash)
        }

        override fun onNotifications() {
            navigate(ProfileDestination.Notifications)
        }

        override fun onSupport() {
            navigate(ProfileDestination.Support)
        }

        // Ending the session clears the token and the stored data; the screen then closes.
        override fun onLogout() {
            sessionRepository.endSession()
            navigate(NavBack())
        }

        // Taken from the design system's resources rather than the app's R, hence the fully
        // qualified name.
        override fun getLogoutButtonText(): String = resourceManager.getString(com.welbezo.fanapp.design.system.R.string.profile_logout)

        override fun onGameRules() {
            openLink(R.string.track_support_game_rules_click, PolicyConfig.gameRules)
        }

        override fun onTermsOfUse() {
            openLink(R.string.track_support_terms_click, PolicyConfig.termsOfUse)
        }

        override fun onPrivacyPolicy() {
            openLink(R.string.track_support_privacy_policy_click, PolicyConfig.privacyPolicy)
        }

        override fun onPrivacyChoices() {
            openLink(R.string.track_support_privacy_choices_click, PolicyConfig.privacyChoices)
        }
    }

    /**
     * The balance follows the session's user; the expirations are looked up each time a screen
     * collects the state (the lookup also refreshes the user's balance).
     */
    override fun getCombinedUiFlow(default: Flow<State>): Flow<State> =
        combine(default, sessionRepository.sessionFlow, expiringFanCash()) { state, session, expiring ->
            state.copy(fancashData = fancashData(session?.user?.fancashBalance, expiring?.firstOrNull()))
        }

    /**
     * Emits null first so that combine, which waits for every source to emit, can produce a state
     * before the network lookup returns. The second value is null when the lookup fails. Because
     * the flow is cold, every collection of the combined flow runs the lookup again.
     */
    private fun expiringFanCash(): Flow<List<FanCashAward>?> = flow {
        emit(null)
        emit((fanCashRepository.getFanCashBalance() as? ResponseData.Success)?.data?.expiringFancash)
    }

    /**
     * For example, with the explainer enabled and no award, the card shows the enabled text and
     * the callout and amount are both empty. The balance is shown as given, which is null while
     * the session has no user.
     */
    private fun fancashData(balance: String?, nearest: FanCashAward?): State.FancashData {
        // Read on every call, so the flag's current value applies each time the state is rebuilt.
        val enabled = FancashConfig.Explainer.enabled
        return State.FancashData(
            fanCashBalance = balance,
            fanCashEnabled = enabled,
            fanCashCardDescription = resourceManager.getString(
                if (enabled) R.string.fancash_card_enabled else R.string.fancash_card_description
            ),
            expiringCallout = resourceManager.expiringCallout(nearest),
            expiringAmount = nearest?.amount.orEmpty(),
        )
    }

    private fun openLink(trackingEvent: Int, url: String) {
        trackEvent(resourceManager.getString(trackingEvent))
        navigate(WebpageDestination(url = url))
    }
}
