/*
 * Feeds the For You tab by plugging its repositories into the shared feed handlers. The interactor
 * supplies the session, data repository, IO dispatcher and fetch call, and turns each home feed
 * item into a card. A completed load replaces the shown cards, passing on the current state. A
 * failed load leaves the cards as they are, and the alert reports the failure. Game taps, past
 * results and favorites go to tryLaunchGame, viewPastResults and the scores repository. Alert
 * actions add a jump to the wireless settings.
 */
package com.welbezo.fanapp.home.foryou

import com.welbezo.fanapp.R
import com.welbezo.fanapp.config.StreaksConfig
import com.welbezo.fanapp.feed.card.FeedCard
import com.welbezo.fanapp.home.FavoriteHandler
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
import com.welbezo.fanapp.kotlin.data.network.foryou.HomeFeedItem
import com.welbezo.fanapp.kotlin.data.network.games.GamesRepository
import com.welbezo.fanapp.kotlin.data.network.scores.ScoresRepository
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
 * The For You tab: loads the home feed, keeps the cards and the alert on screen, and routes card
 * taps (games through the launch checks, commerce to the shop, deeplinks out).
 */
class ForYouUIManager(
    private val resources: ResourceManager,
    private val platformConstants: PlatformConstants,
    private val forYouRepository: ForYouRepository,
    private val sessionRepository: SessionRepository,
    private val inMemoryData: DataRepository,
    private val gamesRepository: GamesRepository,
    private val ioDispatcher: CoroutineDispatcher,
    private val scoresRepository: ScoresRepository,
) : UiManager<ForYouUIManager.State>() {

    /**
     * No alert and no cards until the first load completes.
     */
    override val defaultState = State(alertState = null, feedCards = emptyList())

    override val interactor: Interactor = object : Interactor {

        override val dataRepository: DataRepository get() = inMemoryData

        override val resources: ResourceManager get() = this@ForYouUIManager.resources

        override val ioDispatcher: CoroutineDispatcher get() = this@ForYouUIManager.ioDispatcher

        override val session: Session? get() = sessionRepository.currentSession

        // Read once when the interactor is built, unlike trackingScreenName, which fetches its
        // string on every access.
        override val dataTypeName: String = resources.getString(R.string.data_type_name_for_you)

        override val trackingScreenName: String
            get() = resources.getString(R.string.track_feed_card_screen_for_you)

        override suspend fun getFeedResponseData(): ResponseData<TemporaryCardResponseUnifier> =
            forYouRepository.getForYouCards()

        /** The home feed's items become cards; a widget feed is parsed as every feed is. */
        override fun parseResponse(cardResponse: TemporaryCardResponseUnifier): List<FeedCard> =
            (cardResponse as? CardResponse)?.homeFeedItems?.mapNotNull { it.toCard() }
                ?: super.parseResponse(cardResponse)

        // The first non-null item kind wins, in this order, and an item with none is dropped by
        // the mapNotNull above. For example, an item with both a game and a custom card becomes a
        // game card.
        private fun HomeFeedItem.toCard(): FeedCard? = when {
            // hasPicks and the streaks flag are read while parsing, so the card reflects them as
            // they stood when the feed loaded.
            gameCardItem != null -> gameCardItem.toCard(
                hasPicks = gamesRepository.isGamePlayed(gameCardItem.id),
                streaksEnabled = StreaksConfig.enabled,
            )
            sbkDeeplink != null -> sbkDeeplink.toCard()
            // A missing header becomes an empty string. The item's own id goes along with the
            // link.
            commerceDeeplink != null -> commerceDeeplink.toCard(header.orEmpty(), id)
            customCard != null -> customCard.toCard()
            else -> null
        }

        override fun launchGame(eventId: String, gameType: String, logoUrl: String?) {
            // Passes the tap to tryLaunchGame, which carries out the launch checks before anything
            // opens.
            tryLaunchGame(eventId, gameType, logoUrl)
        }

        override fun showPastResults() {
            // The session is read at tap time, not at load time, so a sign-in after the feed
            // loaded is seen.
            viewPastResults(session = sessionRepository.currentSession)
        }

        // Forwards to the manager's own navigate, so handler code that navigates through the
        // interactor reaches the manager.
        override fun navigate(destination: NavTarget) {
            this@ForYouUIManager.navigate(destination)
        }

        override fun onAlertAction(forState: AlertState) {
            // The shared alert handling runs first. Only CheckSettings adds the wireless settings
            // link on top.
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

        override fun onLoadingStateChanged(state: LoadingState<List<FeedCard>>) {
            // A failed load keeps the cards already shown; the alert tells of the failure.
            if (state is LoadingState.Loaded) {
                // copyStateFrom receives the current state, so state held by the cards on screen
                // can carry over to the new list.
                updateState { it.copy(feedCards = state.data.copyStateFrom(it)) }
            }
        }

        // Passes the id, type and flag through unchanged and returns whatever the scores
        // repository returns.
        override suspend fun setFavorite(id: String, type: String, isFavorite: Boolean) =
            scoresRepository.setFavorite(id = id, type = type, isFavorite = isFavorite)
    }

    /**
     * Joins every handler the feed's cards and alerts may call, so one interactor object serves
     * all of them.
     */
    interface Interactor :
        UiManager.Interactor,
        FeedHandler,
        FeedCardHandler,
        FavoriteHandler,
        GameLauncherHandler,
        PastResultsCardHandler,
        FeedCardState.Handler,
        AlertState.Handler,
        AlertNoInternet

    /**
     * Implements the Include interfaces so the shared card and alert code can read these two
     * fields.
     */
    data class State(
        override val alertState: AlertState?,
        override val feedCards: List<FeedCard>,
    ) : UiManager.State, FeedCardState.Include, AlertState.Include
}
