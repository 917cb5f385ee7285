/*
 * Bundles a sizing modifier, text style, text color, optional team name and three icon sizes into
 * one immutable value.
 */
package com.welbezo.fanapp.feed.card.scores.league

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

internal data class DisplayData(
    val sizeModifier: Modifier,
    val textStyle: TextStyle,
    val textColor: Color,
    val teamName: String?,
    val iconSize: Dp,
    val favoriteIconSize: Dp,
    val teamUpdateImageIconSize: Dp
)
