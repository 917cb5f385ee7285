/*
 * Builds the home shell's state from two sources. One is the changes pushed through the
 * interactor: a tab loading, alerts, and refreshing. The other is the session flow, which combine
 * merges in on every emission of either. Resuming while signed in sets the profile button to
 * Loading, fetches user info and then the FanCash balance on the IO dispatcher, and then releases
 * it. Alert actions always dismiss first, then open the wireless settings or rerun the resume
 * refresh.
 */
package com.welbezo.fanapp.home

import com.welbezo.fanapp.R
import com.welbezo.fanapp.analytics.trackEvent
import com.welbezo.fanapp.home.auth.AuthDestination
import com.welbezo.fanapp.home.emailverify.VerifyDestination
import com.welbezo.fanapp.home.profile.ProfileDestination
import com.welbezo.fanapp.kotlin.data.PlatformConstants
import com.welbezo.fanapp.kotlin.data.network.fancash.FanCashRepository
import com.welbezo.fanapp.kotlin.data.network.user.UserRepository
import com.welbezo.fanapp.kotlin.data.session.Session
import com.welbezo.fanapp.kotlin.data.session.SessionRepository
import com.welbezo.fanapp.kotlin.navigation.NavOut
import com.welbezo.fanapp.kotlin.navigation.UiManager
import com.welbezo.fanapp.navigation.TabScreen
import com.welbezo.fanapp.utils.AlertNoInternet
import com.welbezo.fanapp.utils.AlertState
import com.welbezo.fanapp.utils.ResourceManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * The home shell's header (headline, profile button, FanCash balance), its email-verify banner
 * and its alerts, following the session.
 */
class HomeUiManager(
    private val resources: ResourceManager,
    private val sessionRepository: SessionRepository,
    private val userRepository: UserRepository,
    private val fanCashRepository: FanCashRepository,
    private val platformConstants: PlatformConstants,
) : UiManager<HomeUiManager.State>() {

    interface Interactor : UiManager.Interactor, AlertNoInternet {
        fun onResumeUI()
        fun onSignIn()
        fun onFancashClicked()
        fun onEmailVerify()
        fun setTabLoaded(tab: TabScreen)
    }

    data class State(
        val headerData: HeaderData,
        val isEmailVerified: Boolean,
        val alertState: AlertState?,
    ) : UiManager.State {
        data class HeaderData(
            val showHeader: Boolean,
            val headlineText: String,
            val profileButtonState: ProfileButtonState,
            val fancashBalance: String?,
        )
    }

    /**
     * Loading shows both while a resume refresh runs and while a signed-in session has no balance
     * yet.
     */
    sealed class ProfileButtonState {
        data object SignedOut : ProfileButtonState()
        data object Loading : ProfileButtonState()
        data object SignedIn : ProfileButtonState()
    }

    /** The header stays hidden until a tab has loaded; signed out there is no banner. */
    override val defaultState = State(
        headerData = State.HeaderData(
            showHeader = false,
            headlineText = "",
            profileButtonState = ProfileButtonState.SignedOut,
            fancashBalance = null,
        ),
        isEmailVerified = true,
        alertState = null,
    )

    override val interactor: Interactor = object : Interactor {
        override val resources: ResourceManager
            get() = this@HomeUiManager.resources

        override val dataTypeName: String = "home"

        /** Signed in, the user's data is read again; the button spins until the balance is back. */
        override fun onResumeUI() {
            // Signed out, nothing is refreshed, and the button stays as withSession derives it
            // from the session.
            if (sessionRepository.currentSession == null) return
            setRefreshing(true)
            CoroutineScope(Dispatchers.IO).launch {
                userRepository.getUserInfo()
                // Saving the balance on the user republishes the session with both.
                fanCashRepository.getFanCashBalance()
                // Runs once both repository calls have returned, whatever they returned, so the
                // Loading set above is always released. The button may still show Loading
                // afterwards, because withSession keeps it while the balance is null.
                setRefreshing(false)
            }
        }

        override fun onSignIn() {
            navigate(AuthDestination.selectTarget)
        }

        override fun onFancashClicked() {
            trackEvent(resources.getString(R.string.track_fancash_account_click))
            navigate(ProfileDestination.Home)
        }

        override fun onEmailVerify() {
            navigate(VerifyDestination)
        }

        // The headline is the label of the tab that last reported loading. The header stays hidden
        // until the first report.
        override fun setTabLoaded(tab: TabScreen) {
            updateState {
                it.copy(headerData = it.headerData.copy(showHeader = true, headlineText = resources.getString(tab.label)))
            }
        }

        override fun show(alertState: AlertState) {
            updateState { it.copy(alertState = alertState) }
        }

        override fun onAlertDismiss() {
            updateState { it.copy(alertState = null) }
        }

        // The alert is cleared before acting, so it closes whatever the action. Alert kinds other
        // than CheckSettings and Retry only dismiss.
        override fun onAlertAction(forState: AlertState) {
            onAlertDismiss()
            when (forState) {
                is AlertState.CheckSettings -> navigate(NavOut(uri = platformConstants.wirelessSettings))
                is AlertState.Retry -> onResumeUI()
                else -> Unit
            }
        }
    }

    /**
     * Only the button state changes here. The balance itself is filled in from the session by
     * withSession.
     */
    private fun setRefreshing(refreshing: Boolean) = updateState {
        it.copy(
            headerData = it.headerData.copy(
                profileButtonState = if (refreshing) ProfileButtonState.Loading else ProfileButtonState.SignedIn
            )
        )
    }

    /** The header as the session stands: signed out, loading, or signed in with the balance. */
    override fun getCombinedUiFlow(default: Flow<State>): Flow<State> =
        default.combine(sessionRepository.sessionFlow) { state, session -> state.withSession(session) }

    private fun State.withSession(session: Session?): State {
        val user = session?.user
        // A null session gives SignedOut, and a session without a balance gives Loading.
        // Otherwise, a Loading set by onResumeUI is kept until setRefreshing(false) replaces it,
        // and any other state becomes SignedIn. For example, during a resume with a balance
        // already cached, the button keeps spinning.
        val buttonState = when {
            session == null -> ProfileButtonState.SignedOut
            user?.fancashBalance == null -> ProfileButtonState.Loading
            else -> headerData.profileButtonState.takeIf { it == ProfileButtonState.Loading } ?: ProfileButtonState.SignedIn
        }
        // A missing user or emailVerified counts as verified, so a signed-out or still-loading
        // user gets no verify banner.
        return copy(
            headerData = headerData.copy(profileButtonState = buttonState, fancashBalance = user?.fancashBalance),
            isEmailVerified = user?.emailVerified ?: true,
        )
    }
}
