/*
 * Shows the Games lobby built from the For You cards response. getFeedResponseData fetches the
 * response, and parseResponse keeps only the game cards, marking each with whether GamesRepository
 * records the game as played, then appends a past results card. The FeedHandler side reports
 * progress through onLoadingStateChanged, and only a Loaded result changes the state. Those cards
 * take per-card state over from the current ones through copyStateFrom. Alerts are held in
 * State.alertState by show and onAlertDismiss, and the check-settings action opens the device's
 * wireless settings.
 */
package com.welbezo.fanapp.home.games.gamelobby

import com.welbezo.fanapp.R
import com.welbezo.fanapp.config.StreaksConfig
import com.welbezo.fanapp.feed.card.FeedCard
import com.welbezo.fanapp.feed.card.results.PastResultsCard
import com.welbezo.fanapp.feed.card.scores.details.favorites.FavoritesCard
import com.welbezo.fanapp.home.FeedCardHandler
import com.welbezo.fanapp.home.FeedHandler
import com.welbezo.fanapp.home.LoadingState
import com.welbezo.fanapp.home.feed.toCard
import com.welbezo.fanapp.home.games.gamelauncher.GameLauncherHandler
import com.welbezo.fanapp.home.games.pastresults.PastResultsCardHandler
import com.welbezo.fanapp.kotlin.data.PlatformConstants
import com.welbezo.fanapp.kotlin.data.memory.DataRepository
import com.welbezo.fanapp.kotlin.data.network.ResponseData
import com.welbezo.fanapp.kotlin.data.network.feed.TemporaryCardResponseUnifier
import com.welbezo.fanapp.kotlin.data.network.foryou.CardResponse
import com.welbezo.fanapp.kotlin.data.network.foryou.ForYouRepository
import com.welbezo.fanapp.kotlin.data.network.games.GamesRepository
import com.welbezo.fanapp.kotlin.data.session.Session
import com.welbezo.fanapp.kotlin.data.session.SessionRepository
import com.welbezo.fanapp.kotlin.navigation.NavOut
import com.welbezo.fanapp.kotlin.navigation.NavTarget
import com.welbezo.fanapp.kotlin.navigation.UiManager
import com.welbezo.fanapp.utils.AlertNoInternet
import com.welbezo.fanapp.utils.AlertState
import com.welbezo.fanapp.utils.FeedCardState
import com.welbezo.fanapp.utils.ResourceManager
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The Games lobby tab: the game cards of the home feed, then a card leading to the past results.
 */
class GameLobbyUIManager(
    private val resources: ResourceManager,
    private val platformConstants: PlatformConstants,
    private val forYouRepository: ForYouRepository,
    private val sessionRepository: SessionRepository,
    private val gamesRepository: GamesRepository,
    private val ioDispatcher: CoroutineDispatcher,
    private val inMemoryData: DataRepository,
) : UiManager<GameLobbyUIManager.State>() {

    override val defaultState = State(alertState = null, feedCards = emptyList())

    override val interactor: Interactor = object : Interactor {

        override val dataRepository: DataRepository get() = inMemoryData

        override val resources: ResourceManager get() = this@GameLobbyUIManager.resources

        override val ioDispatcher: CoroutineDispatcher get() = this@GameLobbyUIManager.ioDispatcher

        override val session: Session? get() = sessionRepository.currentSession

        // Read once when the interactor is created, unlike trackingScreenName, which looks the
        // string up on every read.
        override val dataTypeName: String = resources.getString(R.string.data_type_name_game_lobby)

        override val trackingScreenName: String
            get() = resources.getString(R.string.track_feed_card_screen_game_lobby)

        override suspend fun getFeedResponseData(): ResponseData<TemporaryCardResponseUnifier> =
            forYouRepository.getForYouCards()

        /** Only the game cards; with none, the lobby is empty (and the past results card stays out). */
        override fun parseResponse(cardResponse: TemporaryCardResponseUnifier): List<FeedCard> =
            (cardResponse as? CardResponse)?.homeFeedItems
                ?.mapNotNull { item ->
                    item.gameCardItem?.toCard(
                        hasPicks = gamesRepository.isGamePlayed(item.gameCardItem.id),
                        streaksEnabled = StreaksConfig.enabled,
                    )
                }
                ?.takeIf { it.isNotEmpty() }
                ?.plus(object : PastResultsCard {})
                .orEmpty()

        // Passes straight to tryLaunchGame, whose body comes from the GameLauncherHandler side
        // since this object does not define it.
        override fun launchGame(eventId: String, gameType: String, logoUrl: String?) {
            tryLaunchGame(eventId, gameType, logoUrl)
        }

        // The session is read at tap time, so a sign-in or sign-out since the lobby loaded is
        // taken into account.
        override fun showPastResults() {
            viewPastResults(session = sessionRepository.currentSession)
        }

        /** The lobby holds no favorites cards. */
        override fun toggleFavorite(card: FavoritesCard) {}

        // Qualified with this@GameLobbyUIManager so the call goes to the UI manager's navigate
        // rather than back into this override.
        override fun navigate(destination: NavTarget) {
            this@GameLobbyUIManager.navigate(destination)
        }

        // The shared handling in super runs first for every alert. Only CheckSettings adds leaving
        // the app for the wireless settings.
        override fun onAlertAction(forState: AlertState) {
            super.onAlertAction(forState)
            if (forState is AlertState.CheckSettings) {
                navigate(NavOut(uri = platformConstants.wirelessSettings))
            }
        }

        override fun onAlertDismiss() {
            updateState { it.copy(alertState = null) }
        }

        override fun show(alertState: AlertState) {
            updateState { it.copy(alertState = alertState) }
        }

        // Loading and Failed leave the state untouched, so cards already shown stay up during a
        // refresh or after it fails. Loaded cards go through copyStateFrom against the current
        // state, so card state kept there carries over.
        override fun onLoadingStateChanged(state: LoadingState<List<FeedCard>>) {
            if (state is LoadingState.Loaded) {
                updateState { it.copy(feedCards = state.data.copyStateFrom(it)) }
            }
        }
    }

    /**
     * Gathers the feed, card, game launch, past results, card state and alert behaviours.
     * tryLaunchGame and viewPastResults are called by the object above without being defined
     * there, so their bodies come from these interfaces.
     */
    interface Interactor :
        UiManager.Interactor,
        FeedHandler,
        FeedCardHandler,
        GameLauncherHandler,
        PastResultsCardHandler,
        FeedCardState.Handler,
        AlertState.Handler,
        AlertNoInternet

    /**
     * Both fields override the Include interfaces so the shared alert and card-state code can read
     * them.
     */
    data class State(
        override val alertState: AlertState?,
        override val feedCards: List<FeedCard>,
    ) : UiManager.State, FeedCardState.Include, AlertState.Include
}
