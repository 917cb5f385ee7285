/*
 * Draws a TextItemViewData as a Material Text, taking its style from typography and its colour
 * from textColor.
 */
package com.welbezo.fanapp.design.system.text.view

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.welbezo.fanapp.design.system.text.view.model.TextItemViewData
import com.welbezo.fanapp.design.theme.colorOf
import com.welbezo.fanapp.design.theme.style

@Composable
fun Text(viewData: TextItemViewData, modifier: Modifier = Modifier) {
    val style = viewData.typography.style()
    // A null from colorOf falls back to the theme's onBackground colour.
    val color = colorOf(viewData.textColor) ?: MaterialTheme.colors.onBackground
    Text(
        text = viewData.text,
        modifier = modifier,
        color = color,
        style = style
    )
}
