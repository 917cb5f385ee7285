/*
 * Draws a cross-sell feed card, choosing one of two layouts by whether the model's image URL is
 * non-empty. With an image, a black rounded column padded 16 dp on each side holds the cropped
 * image, and only the image takes taps. Otherwise the whole full-width column is tappable and
 * shows a 64 dp icon centred horizontally. Either way a tap calls ctaClicked, and deeplinkUrl is
 * never read here, so the caller decides what a tap does.
 */
package com.welbezo.fanapp.feed.card.sportsbook

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import unnamed.DalbenexIcon

@Composable
fun SbkCrossSellUIWidget(
    card: SbkCrossSellModel,
    ctaClicked: () -> Unit) {

    // Copying the property to a local lets the check below smart-cast; an empty string counts as
    // missing, so "" takes the icon layout.
    val imageUrl = card.imageUrl
    if (!imageUrl.isNullOrEmpty()) {
        // Render the card with its background image
        Column(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp)
                .background(Color.Black, RoundedCornerShape(8.dp)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            AsyncImage(
                model = card.imageUrl,
                contentDescription = "sbk background",
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1.5f)
                    .clickable { ctaClicked()  },
                contentScale = ContentScale.Crop,
            )
        }
    } else {
        // Without an image URL, show a centered icon instead
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.Black, RoundedCornerShape(8.dp))
                .clickable { ctaClicked() },
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(
                imageVector = DalbenexIcon.VectorIcon(Color.Black),
                contentDescription = null,
                modifier = Modifier.height(64.dp)
            )
        }
    }
}
