/*
 * Draws one favorites row: an optional SVG-decoded logo and an optional name on the left, and a
 * favorite/unfavorite toggle icon on the right. Tapping the icon hands the whole card back through
 * onCardClick. The widget keeps no state, so the icon changes only when the caller passes a model
 * with a different isFavorite. The preview builds a model marked favorite to show the favorite
 * icon.
 */
package com.welbezo.fanapp.feed.card.scores.details.favorites

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import coil.request.ImageRequest

import com.welbezo.fanapp.design.system.base.Spacer
import com.welbezo.fanapp.design.system.icon.FavoriteIcon
import com.welbezo.fanapp.design.system.icon.UnfavoriteIcon
import com.welbezo.fanapp.design.theme.P2
import com.welbezo.fanapp.feed.card.FeedCard

@Composable
fun FavoritesUIWidget(
    card: FavoritesModel,
    onCardClick: (FeedCard) -> Unit,
) {
    // Positional destructuring takes the third and fourth components, so reordering
    // FavoritesModel's constructor properties would silently change which values land in name and
    // logoUrl.
    val (_, _, name, logoUrl) = card

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .semantics(mergeDescendants = true) {  },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {

        Row(
            modifier = Modifier,
            verticalAlignment = Alignment.CenterVertically
        ) {

            if (logoUrl != null) {
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(logoUrl)
                        .decoderFactory(SvgDecoder.Factory())
                        .build(),
                    contentDescription = "$name icon",
                    modifier = Modifier.size(32.dp)
                )
            }

            // The 8 dp gap is added even when the logo or name is absent, so a row with no logo
            // still starts with this gap.
            Spacer(width = 8.dp)

            if (name != null) {
                Text(
                    text = name,
                    style = P2,
                )
            }
        }


        // The click label names what a tap will do, which is the opposite of the current state: a
        // favorite card reads "unfavorite". The icon itself has no content description, leaving
        // the label to carry the meaning.
        Icon(
            modifier = Modifier
                .wrapContentSize()
                .clickable(
                    onClickLabel = if (card.isFavorite) "unfavorite" else "favorite",
                    onClick = { onCardClick(card) }
                ),
            imageVector = if (card.isFavorite) FavoriteIcon.VectorIcon() else UnfavoriteIcon.VectorIcon(),
            contentDescription = null
        )
    }
}

@Preview
@Composable
fun FavoritesUIWidgetPreview() {

    val model = FavoritesModel(
        "fakeId",
        "fakeType",
        "Cardinals",
        ""
    ).apply {
        isFavorite = true
    }

    FavoritesUIWidget(model) { }
}
