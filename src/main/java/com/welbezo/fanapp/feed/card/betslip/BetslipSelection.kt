/*
 * Renders one betslip selection row in a feed: an SVG icon with a title and subtitle on the left,
 * and a tappable panel showing line and odds with a radio button on the right. Tapping the panel
 * or the radio sends the same card to the caller's onCardClick. The row only reads card.selected
 * and never writes it, so the highlight changes only after the caller updates that state. That one
 * value sets the panel background, the text colours, the radio state and the divider colour.
 */
package com.welbezo.fanapp.feed.card.betslip

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import com.welbezo.fanapp.design.theme.black
import com.welbezo.fanapp.design.theme.black10
import com.welbezo.fanapp.design.theme.P3
import com.welbezo.fanapp.design.theme.P3_SemiBold
import com.welbezo.fanapp.design.theme.P4
import com.welbezo.fanapp.design.theme.white10
import com.welbezo.fanapp.design.theme.white55
import com.welbezo.fanapp.feed.card.FeedCard

/**
 * The outer row splits its width 70/30 between the description group and the selection panel,
 * using the weights below.
 */
@Composable
fun BetslipSelection(card: BetslipSelectionModel, onCardClick: (FeedCard) -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Merging descendants lets accessibility services read the icon description, title and
        // subtitle as one element.
        Row(
            modifier = Modifier
                .weight(.7f)
                .semantics(mergeDescendants = true) { },
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The SVG decoder factory lets SVG URLs decode as well as bitmaps. The title doubles
            // as the image description, which can be null.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(card.imageUrl)
                    .decoderFactory(SvgDecoder.Factory())
                    .build(),
                contentDescription = card.title,
                modifier = Modifier.size(32.dp)
            )
            Column(
                modifier = Modifier.padding(end = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // A null title or subtitle leaves out its Text entirely, so the column shrinks
                // rather than keeping an empty line.
                card.title?.let {
                    Text(
                        text = it,
                        color = Color.White,
                        style = P3_SemiBold
                    )
                }
                card.subtitle?.let {
                    Text(
                        text = it,
                        color = white55,
                        style = P4
                    )
                }
            }
        }
        // The panel background reads card.selected on each recomposition, switching between solid
        // white when selected and white10 when not.
        Row(
            modifier = Modifier
                .weight(.3f)
                .background(
                    color = if (card.selected.value) Color.White else white10,
                    shape = RoundedCornerShape(8.dp)
                )
                .clickable { onCardClicked(onCardClick, card) }
                .semantics(mergeDescendants = true) { },
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Inside the 30% panel, the text column takes 60% and the radio takes 40% of the
            // width.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(.6f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Text turns black when selected so it stays readable on the white background.
                card.line?.let {
                    Text(
                        text = it,
                        color = if (card.selected.value) black else Color.White,
                        style = P3_SemiBold
                    )
                }
                card.odds?.let {
                    Text(
                        text = it,
                        color = if (card.selected.value) black else Color.White,
                        style = P3
                    )
                }
            }
            // The radio handles its own taps, and those taps report the same card as the panel's
            // clickable, so both areas behave alike.
            RadioButton(
                selected = card.selected.value,
                onClick = { onRadioClick(onCardClick, card) },
                modifier = Modifier
                    .drawBehind { drawSelectionDivider(card, this) }
                    .fillMaxWidth()
                    .weight(.4f),
                colors = RadioButtonDefaults.colors(
                    selectedColor = black
                )
            )
        }
    }
}

// Vertical divider along the left edge of the radio button area.
private fun drawSelectionDivider(
    card: BetslipSelectionModel,
    drawScope: DrawScope,
) {

    // The line runs at x = 0 from the top to the full height of the radio's area, drawn behind it
    // with a 5 px stroke. Its colour comes from the same selected state.
    drawScope.drawLine(
        color = if (card.selected.value) black10 else white10,
        start = Offset(0f, 0f),
        end = Offset(0f, drawScope.size.height),
        strokeWidth = 5.0f,
    )
}

/**
 * Forwards the card unchanged. It does the same as onCardClicked, so the radio and the panel
 * report identical events.
 */
private fun onRadioClick(
    onCardClick: (FeedCard) -> Unit,
    card: BetslipSelectionModel
) {
    onCardClick(card)
}

/**
 * Forwards the card unchanged for taps on the panel area outside the radio button.
 */
private fun onCardClicked(
    onCardClick: (FeedCard) -> Unit,
    card: BetslipSelectionModel
) {
    onCardClick(card)
}
