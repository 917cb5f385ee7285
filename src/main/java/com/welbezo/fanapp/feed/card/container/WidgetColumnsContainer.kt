/*
 * Renders a container section as a heading, a description and a divider above a wrapping grid of
 * cards. TeamStatsModel cards get a fractional width chosen from the font scale and screen width,
 * so wide screens with small text fit several per row. Every other card fills the row by itself.
 * Taps go to onCardClick, which defaults to doing nothing.
 */
package com.welbezo.fanapp.feed.card.container

import android.content.res.Configuration

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.welbezo.fanapp.design.system.preview.FontScalePreview
import com.welbezo.fanapp.design.system.preview.PreviewBox
import com.welbezo.fanapp.design.theme.P3
import com.welbezo.fanapp.design.theme.white10
import com.welbezo.fanapp.design.theme.white55
import com.welbezo.fanapp.feed.CardBox
import com.welbezo.fanapp.feed.card.FeedCard
import com.welbezo.fanapp.feed.card.scores.details.teamstats.TeamStatsModel
import com.welbezo.fanapp.feed.card.scores.details.teamstats.sampleRankingsData

@FontScalePreview
@Preview
@Composable
fun PreviewRankingListUI() {
    PreviewBox {
        WidgetColumnsContainer(
            containerModel = ContainerSectionModel(
                title = "title",
                description = "description",
                cards = sampleRankingsData
            ),
            onCardClick = { }
        )
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun WidgetColumnsContainer(containerModel: ContainerSectionModel,
                           onCardClick: (FeedCard) -> Unit = { }) {

    Column (
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // An empty title counts as absent here. The description below is shown whenever it is
        // non-null, even if it is empty.
        val title = containerModel.title
        if (title != null && title.isNotEmpty()) {
            Spacer(modifier = Modifier.height(24.dp))
            Text(
                text = title,
                color = Color.White,
                fontSize = 18.sp
            )
        }
        val description = containerModel.description
        if (description != null) {
            Text(
                text = description,
                modifier = Modifier.padding(bottom = 8.dp),
                color = white55,
                style = P3
            )
        }
        // The divider follows the same test as the title, so it appears only under a visible
        // title.
        val showDivider = title != null && title.isNotEmpty()
        if (showDivider) {
            Divider(
                modifier = Modifier.padding(top = 8.dp, bottom = 12.dp),
                color = white10,
                thickness = 1.dp

            )
        }

        val localContext = LocalContext.current
        // The screenWidthDp value read here is measured in dp.
        val configuration = Configuration(localContext.resources.configuration)
        val fontScale = configuration.fontScale
        val screenWidthPx = configuration.screenWidthDp


        // Width calculation is present to adjust cell width according to scaling
        val itemWidth = when {
            // itemWidth is a divisor, and each TeamStatsModel card fills 1/itemWidth of the row.
            // At fontScale 0.75, it takes 3.15, so about 31.7% per card, three per row. At 400dp
            // width and fontScale 1.0, the first test fails because 400 is not above 450, and the
            // second gives 2.05, about 48.8%, two per row. At fontScale 1.3, it falls to 1.0, full
            // width. At fontScale exactly 0.8 on a screen of 450dp or less, both tests fail and it
            // is also 1.0.
            fontScale < 0.80f || (screenWidthPx > 450 && fontScale <= 1.0f) -> 3.15f
            (fontScale > 0.8f && fontScale <= 1.2f && screenWidthPx >= 350) -> 2.05f
            else -> 1.0f
        }


        // FlowRow moves an item to the next line once the current line has no room for it, with
        // 8dp gaps between items and between lines. The fractions do not subtract these gaps. For
        // example, three cards at 31.7% use about 95% of the row, leaving the rest for two gaps.
        androidx.compose.foundation.layout.FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            maxItemsInEachRow = Int.MAX_VALUE // Allow dynamic rows for auto wrapping
        ) {
            // Only TeamStatsModel cards are narrowed. Any other card type takes the full width, so
            // it sits alone on its line.
            containerModel.cards.forEach { feedCard ->

                val itemModifier = if (feedCard is TeamStatsModel) {
                    Modifier.fillMaxWidth(1f / itemWidth) // set width of item
                } else {
                    Modifier.fillMaxWidth()
                }

                CardBox(
                    modifier = itemModifier,
                    card = feedCard,
                    onCardClick = onCardClick
                )
            }
        }
    }
}
