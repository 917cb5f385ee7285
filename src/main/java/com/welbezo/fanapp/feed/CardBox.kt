package com.welbezo.fanapp.feed

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.welbezo.fanapp.feed.card.FeedCard
import com.welbezo.fanapp.feed.card.betslip.BetslipContainer
import com.welbezo.fanapp.feed.card.betslip.BetslipContainerModel
import com.welbezo.fanapp.feed.card.commerce.CommerceDeepLinks
import com.welbezo.fanapp.feed.card.commerce.CommerceDeeplinkCardModel
import com.welbezo.fanapp.feed.card.container.ContainerSectionModel
import com.welbezo.fanapp.feed.card.container.SegmentedControlContainer
import com.welbezo.fanapp.feed.card.container.SegmentedControlModel
import com.welbezo.fanapp.feed.card.container.TableContainerModel
import com.welbezo.fanapp.feed.card.container.TableUIWidget
import com.welbezo.fanapp.feed.card.container.WidgetCarouselContainer
import com.welbezo.fanapp.feed.card.container.WidgetColumnsContainer
import com.welbezo.fanapp.feed.card.custom.CustomCard
import com.welbezo.fanapp.feed.card.custom.CustomCardModel
import com.welbezo.fanapp.feed.card.game.GameCardModel
import com.welbezo.fanapp.feed.card.game.GameCardUIWidget
import com.welbezo.fanapp.feed.card.results.PastResultsCard
import com.welbezo.fanapp.feed.card.results.PastResultsCardUIWidget
import com.welbezo.fanapp.feed.card.scores.ContainerType
import com.welbezo.fanapp.feed.card.scores.WidgetSize
import com.welbezo.fanapp.feed.card.scores.details.ScoresEventTitleCardModel
import com.welbezo.fanapp.feed.card.scores.details.ScoresEventTitleUIWidget
import com.welbezo.fanapp.feed.card.scores.details.favorites.FavoritesModel
import com.welbezo.fanapp.feed.card.scores.details.favorites.FavoritesUIWidget
import com.welbezo.fanapp.feed.card.scores.details.scoresummary.ScoreSummaryModel
import com.welbezo.fanapp.feed.card.scores.details.scoresummary.ScoreSummaryUIWidget
import com.welbezo.fanapp.feed.card.scores.details.teamstats.TeamStatsModel
import com.welbezo.fanapp.feed.card.scores.details.teamstats.TeamStatsUIWidget
import com.welbezo.fanapp.feed.card.scores.details.topperformer.TopPerformerCardModel
import com.welbezo.fanapp.feed.card.scores.details.topperformer.TopPerformerUIWidget
import com.welbezo.fanapp.feed.card.scores.league.LargeEventScoreUIWidget
import com.welbezo.fanapp.feed.card.scores.league.LeagueCardCellModel
import com.welbezo.fanapp.feed.card.scores.league.MediumEventScoreUIWidget
import com.welbezo.fanapp.feed.card.scores.league.SmallEventScoreUIWidget
import com.welbezo.fanapp.feed.card.sportsbook.SbkCrossSellModel
import com.welbezo.fanapp.feed.card.sportsbook.SbkCrossSellUIWidget
import com.welbezo.fanapp.feed.card.sportsbook.SbkDeeplinkCardModel
import com.welbezo.fanapp.feed.card.sportsbook.SportsbookDeeplink

/**
 * The opt-in is needed because animateItemPlacement is an experimental foundation API.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun LazyItemScope.CardBox(
    card: FeedCard,
    onCardClick: (FeedCard) -> Unit,
) {
    // animateItemPlacement needs the LazyItemScope receiver, so only this overload animates
    // reordering; the plain overload is for callers outside a lazy list and gets no placement
    // animation.
    CardBox(
        Modifier.animateItemPlacement(),
        card,
        onCardClick
    )
}

/**
 * Every branch wraps its widget in a Box carrying the modifier, so the caller's modifier (such as
 * the placement animation) applies to the card as a whole rather than being passed into each
 * widget.
 */
@Composable
fun CardBox(
    modifier: Modifier = Modifier,
    card: FeedCard,
    onCardClick: (FeedCard) -> Unit,
) {
    // Order matters only where one model type extends another: the first matching branch wins. Any
    // card type not listed falls to the else branch and renders nothing, without an error, so
    // adding a new FeedCard type needs a branch here to appear.
    when (card) {
        is SbkDeeplinkCardModel -> Box(modifier) { SportsbookDeeplink(card = card, onClick = { onCardClick(card) }) }
        is BetslipContainerModel -> Box(modifier) { BetslipContainer(card = card, onCardClick = onCardClick) }
        is GameCardModel -> Box(modifier) { GameCardUIWidget(card, startGame = { onCardClick(card) }) }
        is CommerceDeeplinkCardModel -> Box(modifier) { CommerceDeepLinks(card = card, onCardClick = onCardClick) }
        is CustomCardModel -> Box(modifier) { CustomCard(card, ctaClicked = { onCardClick (card) }) }
        is ContainerSectionModel -> renderContainerSection(modifier, card, onCardClick)
        is SegmentedControlModel -> Box(modifier) { SegmentedControlContainer(containerModel = card, onCardClick = onCardClick) }
        is PastResultsCard -> Box(modifier) { PastResultsCardUIWidget(onClick = {onCardClick(card)}) }
        is ScoresEventTitleCardModel -> Box(modifier) { ScoresEventTitleUIWidget(card = card, onBack = { onCardClick(card) }) }
        is TeamStatsModel -> Box(modifier) { TeamStatsUIWidget(card) }
        is ScoreSummaryModel -> Box(modifier) { ScoreSummaryUIWidget(card) }
        is SbkCrossSellModel -> Box(modifier) { SbkCrossSellUIWidget(card, ctaClicked = { onCardClick(card) }) }
        is TopPerformerCardModel -> Box(modifier) { TopPerformerUIWidget(card) }
        is LeagueCardCellModel -> Box(modifier, ) {
            // The else branch renders nothing, so a card whose size is none of SMALL, MEDIUM or
            // LARGE takes up no space while still being a list item.
            when(card.cardSize) {
                // These size widgets receive onCardClick itself rather than a lambda bound to this
                // card, so they decide which FeedCard to report.
                WidgetSize.SMALL -> SmallEventScoreUIWidget(card, onCardClick = onCardClick)
                WidgetSize.MEDIUM -> MediumEventScoreUIWidget(card, onCardClick = onCardClick)
                WidgetSize.LARGE -> LargeEventScoreUIWidget(card,onCardClick = onCardClick)
                else -> Unit
            }
        }
        is TableContainerModel -> Box(modifier) {TableUIWidget(card, onCardClick) }
        is FavoritesModel -> Box(modifier) {FavoritesUIWidget(card, onCardClick)}
        else -> Unit
    }
}

// Shows a container section as a carousel or as columns, depending on its display type.
@Composable
private fun renderContainerSection(
    modifier: Modifier = Modifier,
    model: ContainerSectionModel,
    onCardClick: (FeedCard) -> Unit
) {
    when(model.displayType) {
        ContainerType.CAROUSEL -> Box(modifier) { WidgetCarouselContainer(containerModel = model, onCardClick = onCardClick)}
        ContainerType.VERTICAL -> Box(modifier) { WidgetColumnsContainer(containerModel = model, onCardClick = onCardClick)}
        // UNKNOWN sections render nothing; unlike the outer when, this one has no else, so a new
        // ContainerType value makes this when fail to compile until it is handled.
        ContainerType.UNKNOWN -> Unit
    }
}
