/*
 * Renders a container section as an optional title bar above a horizontal, scrollable row of
 * cards. Each card is drawn by CardBox, which also receives the caller's click handler. The
 * preview supplies a sample model and a click handler that does nothing.
 */
package com.welbezo.fanapp.feed.card.container

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.welbezo.fanapp.design.theme.P1
import com.welbezo.fanapp.design.theme.P3
import com.welbezo.fanapp.feed.CardBox
import com.welbezo.fanapp.feed.card.FeedCard
import com.welbezo.fanapp.feed.card.scores.league.carouselCardModelPreview

@Preview
@Composable
fun LeagueCardUIWidgetPreview() {
    WidgetCarouselContainer(
        carouselCardModelPreview,
        { }
    )
}

@Composable
fun WidgetCarouselContainer(containerModel: ContainerSectionModel,
                            onCardClick: (FeedCard) -> Unit) {

    // The scroll state is remembered so that the row keeps its scroll position across
    // recompositions.
    val scrollState = rememberScrollState()
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // When showTitleBar is false, the spacer, title and description are all skipped. When it
        // is true, title and description are each shown only if non-null, so a model with both
        // null still gets the 24dp gap.
        if (containerModel.showTitleBar) {
            Spacer(modifier = Modifier.height(24.dp))
            if (containerModel.title != null) {
                Text(
                    text = containerModel.title,
                    style = P1
                )
            }
            if (containerModel.description != null) {
                Text(
                    text = containerModel.description,
                    style = P3
                )
            }
        }
        // Because of horizontalScroll, the row can grow wider than the screen instead of squeezing
        // the cards. Cards appear left to right in the order of the cards list.
        Row(
            modifier = Modifier.horizontalScroll(scrollState),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            containerModel.cards.forEach { feedCard ->
                CardBox(card = feedCard, onCardClick = onCardClick)
            }
        }
    }
}
