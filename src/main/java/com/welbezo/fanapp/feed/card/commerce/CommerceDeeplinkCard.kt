/*
 * Draws a collapsible commerce card in a Compose feed. Tapping the header row toggles expansion,
 * and while expanded an animated four-column grid of shop links shows, each with an SVG icon
 * loaded through Coil and a name. Expansion is held both in the card model, through
 * toggleExpanded, and in local remembered state that takes the model's return value on each
 * toggle. Both kinds of click go through the same callback: the card itself for a toggle, and the
 * tapped LinkItem for a shop link.
 */
package com.welbezo.fanapp.feed.card.commerce

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import com.welbezo.fanapp.design.system.animation.expandInVer
import com.welbezo.fanapp.design.system.animation.shrinkOutVer
import com.welbezo.fanapp.design.system.icon.Chevron
import com.welbezo.fanapp.design.theme.gray875
import com.welbezo.fanapp.design.theme.H2
import com.welbezo.fanapp.design.theme.P3
import com.welbezo.fanapp.feed.card.FeedCard

@Composable
fun CommerceDeepLinks(card: CommerceDeeplinkCardModel, onCardClick: (FeedCard) -> Unit) {

    val title: String = card.title
    val pathList: List<CommerceDeeplinkCardModel.LinkItem> = card.pathList
    // Seeded from card.isExpanded only on first composition. The remember call has no key, so a
    // different card passed here later keeps the current value until the next toggle.
    var expanded by remember { mutableStateOf(card.isExpanded) }
    // Local state is assigned from the model's returned value, so the chevron and grid match the
    // model. It is updated before the caller is notified.
    val onToggleExpanded: () -> Unit = {
        expanded = card.toggleExpanded()
        onCardClick(card)
    }
    // Chosen by the current state for the header's click label: an expanded section offers
    // "minimize section", a collapsed one "expand section".
    val expandLabel = "expand section"
    val collapseLabel = "minimize section"

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier.padding(horizontal = 16.dp)
    ) {
        // The whole header row is the click target, so tapping the title or the chevron both
        // toggle.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    onClickLabel = if (expanded) collapseLabel else expandLabel,
                    onClick = onToggleExpanded
                )
                .padding(top = 16.dp, bottom = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weights 9 and 1 split the row 90/10 between the title and the chevron.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.weight(9f)
            ) {
                Text(
                    text = title,
                    color = Color.White,
                    fontSize = 22.sp,
                    style = H2)
            }
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.End,
                modifier = Modifier.weight(1f)
            ) {
                // The icon has no description of its own because the row's click label already
                // states the action.
                Icon(
                    imageVector = if (expanded) Chevron.up else Chevron.down,
                    contentDescription = null,
                    modifier = Modifier.fillMaxHeight(),
                    tint = Color.White
                )
            }
        }

        // A plain number, turned into dp at the call site, so every link item is at least 88dp
        // tall.
        val minHeight = 88
        AnimatedVisibility(
            visible = expanded,
            enter = expandInVer(),
            exit = shrinkOutVer()
        ) {
            // The grid has a fixed height of 352dp, leaving 320dp inside the 16dp vertical
            // padding. Three rows at minimum height take 88*3+16*2=296dp, while a fourth would
            // need 400dp. So more than 12 links make the grid scroll.
            LazyVerticalGrid(
                columns = GridCells.Fixed(4),
                modifier = Modifier
                    .height(352.dp)
                    .padding(vertical = 16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // Each link becomes its own grid cell in list order. An empty list still takes the
                // full fixed height.
                for (listItem in pathList) {
                    item {
                        CommerceDeepLinkItem(minHeight.dp, listItem, onCardClick)
                    }
                }
            }
        }
    }
}

/**
 * One shop pill. A click sends the LinkItem itself, not the parent card, to the callback.
 */
@Composable
private fun CommerceDeepLinkItem(
    minHeight: Dp,
    listItem: CommerceDeeplinkCardModel.LinkItem,
    shopPillClicked: (FeedCard) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = minHeight)
            .clickable(
                onClickLabel = "shop " + listItem.name + " merchandise",
                onClick = { shopPillClicked(listItem) })
            // Merge the pill's icon and label into a single accessibility node
            .semantics(mergeDescendants = true) { }
    ) {
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier
                .background(color = gray875, shape = CircleShape)
                .padding(16.dp)
        ) {
            // The SvgDecoder factory lets SVG sources decode. A 32dp image inside 16dp padding
            // makes a 64dp circle.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(listItem.icon)
                    .decoderFactory(SvgDecoder.Factory())
                    .build(),
                contentDescription = listItem.name + " icon",
                modifier = Modifier.size(32.dp)
            )
        }

        Text(
            text = listItem.name,
            color = Color.White,
            style = P3,
        )
    }
}
