/*
 * Draws one betslip game as a rounded blue panel. A header row holds the two team logos with the
 * day and time, and one selection row follows for each selection card. Taps go straight to the
 * caller's handler.
 */
package com.welbezo.fanapp.feed.card.betslip

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.welbezo.fanapp.design.theme.P3
import com.welbezo.fanapp.design.theme.cardBackgroundBlue
import com.welbezo.fanapp.feed.card.FeedCard

/**
 * One game of a betslip: both team logos with the game's day and time, then its selections. A
 * tapped selection is passed on as it is; the handler keeps which one is selected.
 */
@Composable
fun BetslipContainer(card: BetslipContainerModel, onCardClick: (FeedCard) -> Unit) {
    // The outer padding comes before the background, so it forms a margin around the panel. The
    // later 16 dp pads the content inside it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 8.dp)
            .background(cardBackgroundBlue, RoundedCornerShape(8.dp))
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A missing team gives a null model, but the 24 dp size still holds the slot, so the
            // logos keep their places.
            AsyncImage(model = card.teamA?.imageUrl, contentDescription = null, modifier = Modifier.size(24.dp))
            AsyncImage(model = card.teamB?.imageUrl, contentDescription = null, modifier = Modifier.size(24.dp))
            // A missing day or time is dropped before joining, so one value alone shows without a
            // stray space. With both missing, the text is empty.
            Text(
                text = listOfNotNull(card.gameDay, card.gameTime).joinToString(" "),
                style = P3,
                color = Color.White
            )
        }
        // Only BetslipSelectionModel entries become rows. Other card types in the list, and a null
        // list, draw nothing.
        card.cards.orEmpty().filterIsInstance<BetslipSelectionModel>().forEach { selection ->
            BetslipSelection(card = selection, onCardClick = onCardClick)
        }
    }
}
