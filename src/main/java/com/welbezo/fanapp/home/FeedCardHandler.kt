/*
 * Routes feed card clicks and impressions for a screen: each click and impression is first sent to
 * trackFeedCard with the screen's trackingScreenName, then clicks are dispatched by card type to
 * navigation, game launch, past results, favoriting or widget callbacks supplied by the
 * implementer. A CustomCardModel is unwrapped to its cardType for dispatch, while tracking and
 * recordWidgetState still receive the wrapper. Implementers supply resources, navigation and
 * favoriting through the inherited interfaces, plus launchGame, showPastResults and
 * trackingScreenName; the two widget hooks do nothing unless overridden.
 */
package com.welbezo.fanapp.home

import com.welbezo.fanapp.R
import com.welbezo.fanapp.analytics.trackEvent
import com.welbezo.fanapp.feed.card.FeedCard
import com.welbezo.fanapp.feed.card.commerce.CommerceCard
import com.welbezo.fanapp.feed.card.commerce.CommerceDeeplinkCardModel
import com.welbezo.fanapp.feed.card.container.ControlWidgetModel
import com.welbezo.fanapp.feed.card.container.TableContainerModel
import com.welbezo.fanapp.feed.card.custom.CustomCardModel
import com.welbezo.fanapp.feed.card.game.GameCard
import com.welbezo.fanapp.feed.card.results.PastResultsCard
import com.welbezo.fanapp.feed.card.scores.details.ScoresEventTitleCardModel
import com.welbezo.fanapp.feed.card.scores.details.favorites.FavoritesModel
import com.welbezo.fanapp.feed.card.scores.league.LeagueCardCellModel
import com.welbezo.fanapp.feed.card.sportsbook.DeeplinkCard
import com.welbezo.fanapp.home.scores.ScoresDestination
import com.welbezo.fanapp.kotlin.navigation.NavBack
import com.welbezo.fanapp.kotlin.navigation.NavOut
import com.welbezo.fanapp.navigation.CanNavigate
import com.welbezo.fanapp.utils.EventType
import com.welbezo.fanapp.utils.trackFeedCard

/**
 * Proxy class that handles clicks and passes the appropriate
 * calls to necessary handling classes.
 */
interface FeedCardHandler: HasResources, CanNavigate, CanFavorite {

    /**
     * Deeplinks to game view for a card
     */
    fun launchGame(eventId: String, gameType: String, logoUrl: String?)

    /**
     * Sent as the screen for every card event and as the source property in the scores tracking
     * calls below.
     */
    val trackingScreenName: String
    fun showPastResults()

    /**
     * Widget handling
     */
    fun onWidgetTabSelected(queryParam: String) {}
    /**
     * Called only for CommerceDeeplinkCardModel clicks, and it gets the card as clicked, so a
     * wrapped custom card arrives as the CustomCardModel rather than its cardType; the default
     * ignores it.
     */
    fun recordWidgetState(
        card: FeedCard
    ) {}

    /**
     * Passes clicks on the different cards
     * to either launch the destination or launch via Deeplink.
     */
    fun onCardClick(
        card: FeedCard
    ) {
        // Dispatch uses the inner cardType of a custom card, so a CustomCardModel wrapping a
        // GameCard launches the game, while the outer card is kept for tracking.
        val finalCard = if (card is CustomCardModel) {
            card.cardType
        } else {
            card
        }
        // Tracking runs before dispatch for every click, including cards that match no branch
        // below.
        trackFeedCard(
            eventType = if(card is GameCard) EventType.GAME_CLICK else EventType.CLICK,
            screen = trackingScreenName,
            card = card,
            resources = resources
        )
        // Branches are tested top to bottom and only the first match runs.
        when {
            finalCard is CommerceCard -> {
                navigate(HomeDestination.Shop(url = finalCard.urlDestination))
            }
            finalCard is CommerceDeeplinkCardModel -> {
                recordWidgetState(
                    card = card
                )
            }
            finalCard is GameCard -> {
                launchGame(finalCard.eventId, finalCard.gameType, finalCard.logoUrl)
            }
            finalCard is DeeplinkCard -> {
                navigate(
                    NavOut(finalCard.linkDestination)
                )
            }
            finalCard is PastResultsCard -> {
                showPastResults()
            }
            finalCard is LeagueCardCellModel -> {
                // The display name joins both team short names and the start time with
                // underscores, e.g. teams ABC and XYZ give ABC_XYZ_ followed by the start time.
                trackEvent(
                    eventName = resources.getString(
                        R.string.track_scores_scores_event_tapped
                    ),
                    properties = mapOf(
                        resources.getString(
                            R.string.track_scores_id
                        ) to finalCard.id,
                        resources.getString(
                            R.string.track_scores_display_name
                        ) to "${finalCard.teamA.shortName}_${finalCard.teamB.shortName}_${finalCard.startTime}",
                        resources.getString(
                            R.string.track_scores_event_state
                        ) to finalCard.status.toString(),
                        resources.getString(
                            R.string.track_scores_source
                        ) to trackingScreenName
                    )
                )
                navigate(
                    ScoresDestination.EventDetail(finalCard.id)
                )
            }
            finalCard is ScoresEventTitleCardModel -> {
                navigate(NavBack())
            }
            finalCard is FavoritesModel -> {
                // The event reflects the action about to happen: a team that is already a favorite
                // logs the unfavorited event, and toggleFavorite flips it only after tracking.
                trackEvent(
                    eventName = resources.getString(
                        if (finalCard.isFavorite) {
                            R.string.track_scores_unfavorited_team
                        } else {
                            R.string.track_scores_favorited_team
                        }
                    ),
                    properties = mapOf(
                        resources.getString(
                            R.string.track_scores_id
                        ) to finalCard.id,
                        resources.getString(
                            R.string.track_scores_display_name
                        ) to finalCard.teamName,
                        resources.getString(
                            R.string.track_scores_source
                        ) to finalCard.type,
                        resources.getString(
                            R.string.track_scores_source
                        ) to trackingScreenName
                    )
                )
                toggleFavorite(finalCard)
            }
            finalCard is ControlWidgetModel -> {
                // The tab callback fires only when queryParam is set, but the tab selection event
                // is tracked either way.
                finalCard.queryParam?.let { it -> onWidgetTabSelected(it) }
                trackEvent(
                    eventName = resources.getString(
                        R.string.track_scores_scores_detail_tab_selected
                    ),
                    properties = mapOf(
                        resources.getString(
                            R.string.track_scores_id
                        ) to finalCard.id,
                        resources.getString(
                            R.string.track_scores_display_name
                        ) to finalCard.title,
                        resources.getString(
                            R.string.track_scores_source
                        ) to trackingScreenName
                    )
                )
            }
            finalCard is TableContainerModel -> {
                // A table's footer CTA goes through the same tab callback as a control widget's
                // query param; no event is tracked here and a null footer does nothing.
                finalCard.footerCTA?.let { it -> onWidgetTabSelected(it) }
            }
            else -> {
                /**
                 * Do nothing. Everything should be made covered above.
                 */
            }
        }
    }

    /**
     * Tracks card impressions
     */
    fun onCardImpression(card: FeedCard) {
        // Game cards report GAME_IMPESSSION and every other card IMPRESSION; a custom card is not
        // unwrapped here.
        trackFeedCard(
            eventType = if(card is GameCard) EventType.GAME_IMPESSSION else EventType.IMPRESSION,
            screen = trackingScreenName,
            card = card,
            resources = resources
        )
    }
}
