/*
 * Runs the screen that hosts an embedded Evrato game experience, keeping its loading, token and
 * alert state and reacting to callbacks from the game SDK. The view and the SDK both call the
 * single interactor object. It updates State through updateState, tracks start and end events
 * keyed by gameId, caches played games and betslip data, and navigates back when the game ends.
 * gameId is shared mutable state that updateEventId sets and each exit path clears. Token validity
 * comes from the current session in defaultState and is then recomputed from sessionFlow in
 * getCombinedUiFlow.
 */
package com.welbezo.fanapp.home.games.gamelauncher

import co.evrato.sdk.common.interfaces.IdentifyKitListener
import co.evrato.sdk.common.models.Credentials

import com.welbezo.fanapp.R
import com.welbezo.fanapp.analytics.trackEvent
import com.welbezo.fanapp.config.BetslipConfig
import com.welbezo.fanapp.core.domain.log.logDebug
import com.welbezo.fanapp.core.domain.log.logDebugRemotely
import com.welbezo.fanapp.core.domain.log.logWarnRemotely
import com.welbezo.fanapp.home.games.GamesDestination
import com.welbezo.fanapp.kotlin.data.memory.DataRepository
import com.welbezo.fanapp.kotlin.data.network.betslip.BetslipRequestBody
import com.welbezo.fanapp.kotlin.data.network.games.GamesRepository
import com.welbezo.fanapp.kotlin.data.session.Session
import com.welbezo.fanapp.kotlin.data.session.SessionRepository
import com.welbezo.fanapp.kotlin.navigation.NavBack
import com.welbezo.fanapp.kotlin.navigation.NavTarget
import com.welbezo.fanapp.kotlin.navigation.UiManager
import com.welbezo.fanapp.kotlin.navigation.andThen
import com.welbezo.fanapp.utils.AlertState
import com.welbezo.fanapp.utils.ResourceManager

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class GameLauncherUIManager(
    private val sessionRepository: SessionRepository,
    private val gamesRepository: GamesRepository,
    private val resourceManager: ResourceManager,
    private val dataRepository: DataRepository
) : UiManager<GameLauncherUIManager.State>() {
    /**
     * setLoadingState maps true to Loading and false to Loaded.
     */
    sealed class LoadingState {
        data object Loading : LoadingState()
        data object Loaded : LoadingState()
    }

    /**
     * In the combined flow, isValidToken is recomputed from the latest session on every emission,
     * which overrides any value set with copy.
     */
    data class State(
        val loadingState: LoadingState,
        val isValidToken: Boolean,
        override val alertState: AlertState?
    ) : UiManager.State, AlertState.Include

    /**
     * Joins alert handling, experience callbacks and the SDK identity listener into one object, so
     * all of them act on the same state and gameId.
     */
    interface Interactor : UiManager.Interactor, AlertState.Handler, ExperienceHandler,
        IdentifyKitListener {
        fun setLoading(value: Boolean)
        fun checkToken()
        fun exitGameWithLaunchBetslip()
        fun updateEventId(eventId: String)
    }

    /**
     * Events tracked after clearGameId carry a null game_id.
     */
    var gameId: String? = null
    private fun clearGameId() {
        gameId = null
    }

    /**
     * Returns false when the session or its user is null, not only when the flag is false.
     */
    private fun isFreeToPlay(session: Session?): Boolean {
        return session?.user?.isFreeToPlayEligible == true
    }

    override val interactor = object : Interactor {
        // The end event is tracked before gameId is cleared; swapping these steps would send a
        // null game_id.
        private fun endGame() {
            trackEvent(
                eventName = resourceManager.getString(R.string.track_game_end),
                properties = mapOf(
                    "game_id" to gameId
                )
            )
            clearGameId()
            navigate(NavBack())
        }

        private fun State.setAlert(alertState: AlertState?) = copy(
            alertState = alertState
        )

        override fun show(alertState: AlertState) {
            updateState { state -> state.setAlert(alertState) }
        }

        override fun onAlertDismiss() {
            updateState { state -> state.copy(alertState = null) }
        }

        override fun onAlertAction(forState: AlertState) {
            // no-op
        }

        override fun setLoading(value: Boolean) {
            updateState { state ->
                state.setLoadingState(value)
            }
        }

        override fun exit() {
            endGame()
        }

        // With no session this only asks for a user-info refresh and leaves isValidToken unchanged
        // here.
        override fun checkToken() {
            val session = sessionRepository.currentSession
            if (!hasSession(session)) {
                sessionRepository.refreshUserInfo()
            } else {
                updateState { state ->
                    state.markTokenValid()
                }
            }
        }

        // Being authorized means free-to-play eligibility, not merely having a session.
        override fun isAuthorized(): Boolean {
            return isFreeToPlay(sessionRepository.currentSession)
        }

        override val canUseSportsbook: Boolean
            get() = sessionRepository.currentSession?.canUseSBK == true

        // Returns the interactor itself, so the credential callbacks overridden below receive the
        // SDK's identity events.
        override val identifyKitListener: IdentifyKitListener
            get() = this

        override fun updateEventId(eventId: String) {
            gameId = eventId
        }

        // Moves loading to Loaded, then tracks the start event with whatever gameId is set at that
        // moment.
        override fun onExperienceLoaded() {
            setLoading(false)
            logDebug("Evrato Loaded")
            trackEvent(
                eventName = resourceManager.getString(R.string.track_game_start),
                properties = mapOf(
                    "game_id" to gameId
                )
            )
        }

        override fun navigate(destination: NavTarget) {
            this@GameLauncherUIManager.navigate(destination)
        }

        override fun exitGameWithLaunchBetslip() {
            // Copied into a local before clearGameId runs, so the betslip destination still gets
            // the id.
            val gameId = this@GameLauncherUIManager.gameId
            // With betslips enabled, no end event is tracked and the back step is chained with
            // opening the betslip; otherwise this repeats endGame.
            if (BetslipConfig.enabled) {
                clearGameId()
                navigate(
                    (NavBack() andThen GamesDestination.Betslip(gameId))
                )
            } else {
                trackEvent(
                    eventName = resourceManager.getString(R.string.track_game_end),
                    properties = mapOf(
                        "game_id" to gameId
                    )
                )
                clearGameId()
                navigate(NavBack())
            }
        }

        override fun onUserPlayedGame(gameId: String) {
            logDebug("Evrato game played $gameId")
            gamesRepository.cacheGamePlayed(gameId)
        }

        // The request is stored before navigating, so it is already in the repository when the
        // betslip destination opens.
        override fun putBetslipDataInCache(request: BetslipRequestBody) {
            dataRepository.betslipRequestBody = request
            exitGameWithLaunchBetslip()
        }

        override fun onUserAction(eventsMap: Map<String, String>) {
            trackEvent(
                eventName = resourceManager.getString(R.string.track_evrato_track_event),
                properties = eventsMap
            )
        }

        override fun onLoginRequestedByExperience() {
            super.onLoginRequestedByExperience()
            logDebugRemotely("Evrato requested login")
        }

        override fun onCredentialsUpdated(credentials: Credentials?) {
            super.onCredentialsUpdated(credentials)
            logDebug("Evrato IdentifyKit credentials updated")
        }

        // Logs remotely, runs the default handling, then exits, which tracks the end event and
        // navigates back.
        override fun onCredentialsValidationFailed(exception: Exception) {
            logWarnRemotely(exception, "Evrato Authentication Failed")
            super.onCredentialsValidationFailed(exception)
            exit()
        }
    }

    private fun hasSession(forSession: Session?) = forSession != null

    /**
     * Used only by checkToken; the combined flow derives the same flag from the session.
     */
    private fun State.markTokenValid() = copy(
        isValidToken = true
    )

    private fun State.setLoadingState(value: Boolean) = copy(
        loadingState = if (value) LoadingState.Loading else LoadingState.Loaded
    )

    // The token counts as valid whenever a session is present
    override fun getCombinedUiFlow(default: Flow<State>): Flow<State> =
        default.combine(sessionRepository.sessionFlow) { state, session ->
            state.copy(isValidToken = hasSession(session))
        }

    /**
     * As a getter it builds a fresh State from the session on each read, starting in Loading.
     */
    override val defaultState get() = State(
        loadingState = LoadingState.Loading,
        isValidToken = hasSession(sessionRepository.currentSession),
        alertState = null
    )
}
