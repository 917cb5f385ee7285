/*
 * Draws a segmented control from a SegmentedControlModel, showing its ControlWidgetModel cards
 * either as a tab row or as pill buttons with the chosen widget's first nested card shown below.
 * SegmentedControlContainer works out the starting index from the model's ids and hands each
 * widget to TabWidget to draw it. In button mode, TabWidget colours the pills and uses
 * getContrastColor for the text. In tab mode, a tap writes selectedCard back into the model and
 * may call onCardClick; in button mode the choice stays in local state.
 */
package com.welbezo.fanapp.feed.card.container

import androidx.annotation.ColorInt
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.core.graphics.ColorUtils
import com.welbezo.fanapp.design.theme.black
import com.welbezo.fanapp.feed.CardBox
import com.welbezo.fanapp.feed.card.FeedCard
import com.welbezo.fanapp.feed.card.scores.ControlType

@Composable
fun SegmentedControlContainer(
    containerModel: SegmentedControlModel,
    onCardClick: (FeedCard) -> Unit) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // indexOfFirst gives -1 when no ControlWidgetModel has controlId equal to
        // defaultSelectedId, which includes an empty cards list.
        var selected: Int = containerModel.cards.indexOfFirst {
            it is ControlWidgetModel && it.controlId == containerModel.defaultSelectedId
        }
        // Fall back to the first card when no default is found
        if(selected < 0) {
            selected = 0
        }

        // A non-null selectedId overrides the default: the first widget whose givenId matches it
        // becomes the start index and is stored as the model's selectedCard.
        val given = containerModel.cards.indexOfFirst {
            containerModel.selectedId != null && it is ControlWidgetModel && it.givenId == containerModel.selectedId
        }

        if(given >= 0) {
            containerModel.selectedCard = containerModel.cards[given]
            selected = given
        }

        // tabIndex is remembered state, so it keeps the tapped tab across recompositions until the
        // model selects another card; selectTabCard updates it.
        var tabIndex by remember(selected) { mutableStateOf(selected) }

        // Unlike tabIndex, this remember has no key, so it keeps its first value even if selected
        // changes on a later recomposition.
        val buttonIndex = remember { mutableStateOf(selected) }

        Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            if(containerModel.displayType == ControlType.TAB) {
                // selectedCard is set on every tap, but onCardClick fires only when the card has a
                // non-empty queryParam and the tapped tab differs from the current one.
                fun selectTabCard(card: ControlWidgetModel, element: Int) {
                    containerModel.selectedCard = card
                    if(!card.queryParam.isNullOrEmpty() && tabIndex != element) {
                        onCardClick(card)
                    }

                    // Assigned after the check above, so that comparison sees the previous tab and
                    // a repeated tap on the same tab never calls onCardClick.
                    tabIndex = element
                }

                TabRow(selectedTabIndex = tabIndex, modifier = Modifier
                    .background(Color.Black)
                    .padding(bottom = 16.dp)
                ) {
                    // index is the position in the whole cards list, the same value stored in
                    // tabIndex, so the highlighted tab follows the tap.
                    containerModel.cards.forEachIndexed { index, card ->
                        if(card is ControlWidgetModel) {
                            TabWidget(card, containerModel.displayType, tabIndex == index) { selectTabCard(card, index) }
                        }
                    }
                }
            } else {
                // Empty indicator and divider leave the pill backgrounds drawn by TabWidget as the
                // only mark of the chosen button.
                TabRow(
                    selectedTabIndex = buttonIndex.value,
                    modifier = Modifier.padding(top = 16.dp),
                    indicator = {},
                    divider = {}
                ) {
                    containerModel.cards.forEachIndexed { index, card ->
                        if(card is ControlWidgetModel) {
                            TabWidget(card, containerModel.displayType, buttonIndex.value == index) { buttonIndex.value = index }
                        }
                    }
                }

                // Only the chosen widget's first nested card is shown; a widget with no nested
                // cards shows nothing, and a click passes the nested card, not the widget.
                containerModel.cards.forEachIndexed { index, card ->
                    if(card is ControlWidgetModel && buttonIndex.value == index) {
                        if(card.cards.isNotEmpty()) {
                            CardBox(card = card.cards[0]) {
                                onCardClick(card.cards[0])
                            }
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun TabWidget(
    card: ControlWidgetModel,
    displayType: ControlType,
    selected: Boolean,
    onClick: () -> Unit) {
    if(displayType == ControlType.BUTTON) {
        val selectedColor = if(selected) {
            // A '#' is prepended before parsing, so backgroundColor holds bare hex digits such as
            // "FF0000".
            Color(android.graphics.Color.parseColor("#${card.backgroundColor}"))
        } else {
            Color.Black
        }

        val contrastColor = getContrastColor(card.backgroundColor)

        Tab(
            selected = selected,
            onClick = onClick,
            modifier = Modifier.background(Color.Black),
            text = {
                card.title?.let { title ->
                    Text(
                        text = title,
                        modifier = Modifier
                            .background(selectedColor, RoundedCornerShape(50))
                            .padding(horizontal = 16.dp, vertical = 8.dp),
                        color = if(selected) contrastColor else Color.White
                    )
                }
            })
    } else {
        // Tab mode draws plain white text on black; the TabRow indicator marks the selection.
        Tab(selected = selected,
            onClick = onClick,
            modifier = Modifier.background(Color.Black),
            text = {
                card.title?.let { title -> Text(
                    text = title,
                    modifier = Modifier.background(Color.Black),
                    color = Color.White
                )}
            })
    }
}

@ColorInt
fun getContrastColor(color: String?): Color {
    if(color.isNullOrEmpty()) {
        return Color.White
    }

    val whiteColor = Color.White.hashCode()

    val blackColor = Color.Black.hashCode()

    val whiteContrast = ColorUtils.calculateContrast(whiteColor, android.graphics.Color.parseColor("#${color}"))
    val blackContrast = ColorUtils.calculateContrast(blackColor, android.graphics.Color.parseColor("#${color}"))
    // A tie falls to the else branch and returns black.
    return if (whiteContrast > blackContrast) {
        Color.White
    } else {
        black
    }
}
