/*
 * Drives the past-results screen. loadPastResults asks IdentifyKit for user data through a
 * callback, turns each entry of the "userData" eventAttributes into a GameResult, removes that
 * game from the repository cache, and publishes the list in reverse order of collection. State
 * starts in Loading with no list, and a success or a failure moves it to Loaded. Clicking an item
 * opens the game launcher, and exit navigates back through Results.
 */
package com.welbezo.fanapp.home.games.pastresults

import co.evrato.identifykit.IdentifyKit
import co.evrato.sdk.common.models.UserData
import com.welbezo.fanapp.core.domain.log.logDebug
import com.welbezo.fanapp.core.domain.log.logErrorRemotely
import com.welbezo.fanapp.home.games.GamesDestination
import com.welbezo.fanapp.kotlin.data.network.games.GameResult
import com.welbezo.fanapp.kotlin.data.network.games.GamesRepository
import com.welbezo.fanapp.kotlin.navigation.NavBack
import com.welbezo.fanapp.kotlin.navigation.UiManager
import com.google.gson.Gson
import kotlinx.serialization.json.Json

class PastResultsUIManager(
    val identifyKit: IdentifyKit,
    val gamesRepository: GamesRepository
) : UiManager<PastResultsUIManager.State>() {
    interface Interactor : UiManager.Interactor {
        fun onExit()
        fun loadPastResults()
        fun onItemClicked(gameResult: GameResult)
    }
    override val interactor = object : Interactor {
        private val json = Json {
            ignoreUnknownKeys = true
        }

        // The success and failure branches are checked one after the other. Only one of them fires
        // for a given Result.
        private fun Result<UserData>.handleUserData() {
            getOrNull()?.run {
                val gameList = mutableListOf<GameResult>()
                // If the key is absent, resultList keeps its previous value, which is null on
                // first load, and only loading ends.
                if (data.data.containsKey("userData")) {
                    // The Evrato map is re-serialised with Gson so kotlinx.serialization can
                    // decode it into the app's own UserData; unknown keys are ignored by the Json
                    // above.
                    val eventAttributes = Gson().toJson(data.data["userData"] as Map<*, *>).run {
                        json.decodeFromString<com.welbezo.fanapp.kotlin.data.network.games.UserData>(this)
                    }.eventAttributes

                    // Each map key becomes the GameResult id and is evicted from the repository
                    // cache before the result is built.
                    eventAttributes.forEach { (gameId, event) ->
                        gamesRepository.removeFromCache(gameId)
                        gameList.add(
                            GameResult(
                                id = gameId,
                                name = event.name,
                                type = event.type,
                                time = event.time,
                                result = event.result,
                                reward = event.reward ?: "",
                                logoUrl = event.logoUrl,
                                win = event.win // if the event was Win (or) Loss
                            )
                        )
                    }
                    updateState { it.withResults(gameList) }
                    logDebug("Evrato Past Results " + gameList)
                }
                // Runs even when "userData" was missing, so a successful fetch never leaves the
                // screen stuck in Loading.
                setLoading(false)
            }
            // Failure stops loading and reports remotely, but leaves resultList and errorMessage
            // unchanged.
            exceptionOrNull()?.run {
                setLoading(false)
                logErrorRemotely(this)
            }
        }

        // Example: entries collected as A, B, C are shown as C, B, A.
        private fun State.withResults(gameResultList: MutableList<GameResult>) = copy(
            // reversed view of the collected results
            resultList = gameResultList.asReversed(),
        )

        override fun onExit() {
            goBack()
        }

        // Each call fetches again and, on success with data, replaces the whole list.
        override fun loadPastResults() {
            identifyKit.getUserData { result ->
                result.handleUserData()
            }
        }
        override fun onItemClicked(gameResult: GameResult) {
            // Only id, type and logoUrl are passed to the launcher.
            navigate(
                GamesDestination.Launcher(
                    eventId = gameResult.id,
                    gameType = gameResult.type,
                    logoUrl = gameResult.logoUrl
                )
            )
        }
    }

    private fun goBack() {
        navigate(NavBack(through = GamesDestination.Results))
    }

    data class State(
        val errorMessage: String?,
        val resultList: List<GameResult>?,
        val loadingState: LoadingState,
    ) : UiManager.State

    /**
     * Loading is the initial state, so the screen shows loading until the first callback arrives.
     */
    override val defaultState = State(
        errorMessage = null,
        resultList = null,
        loadingState = LoadingState.Loading
    )

    sealed class LoadingState {
        data object Loading : LoadingState()
        data object Loaded : LoadingState()
    }

    private fun State.withLoading(loading: Boolean) = copy(
        loadingState = if (loading) LoadingState.Loading else LoadingState.Loaded
    )

    private fun setLoading(loading: Boolean) = updateState {
        it.withLoading(loading)
    }
}
