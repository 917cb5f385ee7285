/*
 * Draws a sportsbook link card: a 160 dp panel whose background image is cropped to fill it, with
 * the title and subtitle stacked in white at its bottom left. The whole card inside its margins is
 * the tap target. The caller decides where a tap leads.
 */
package com.welbezo.fanapp.feed.card.sportsbook

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.welbezo.fanapp.design.theme.H5_Strong
import com.welbezo.fanapp.design.theme.P2
import com.welbezo.fanapp.design.theme.cardBackgroundBlue

/** A sportsbook card: its background image with the title and subtitle; a tap follows its link. */
@Composable
fun SportsbookDeeplink(card: SbkDeeplinkCardModel, onClick: () -> Unit) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 12.dp, end = 12.dp, bottom = 16.dp)
            .clickable(onClick = onClick),
        shape = RoundedCornerShape(8.dp),
        backgroundColor = cardBackgroundBlue
    ) {
        // The fixed height sets the Box's size. matchParentSize makes the image take that size
        // without letting the image's own size grow the Box.
        Box(modifier = Modifier.height(160.dp)) {
            AsyncImage(
                model = card.backgroundUrl,
                contentDescription = "sportsbook background",
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.Crop
            )
            Column(
                modifier = Modifier.align(Alignment.BottomStart).padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                Text(text = card.title, style = H5_Strong, color = Color.White)
                Text(text = card.subtitle, style = P2, color = Color.White)
            }
        }
    }
}
