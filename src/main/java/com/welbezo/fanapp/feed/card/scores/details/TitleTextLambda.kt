/*
 * Composable that draws the fixed text "title" in white, centered, in the P1 style; as a
 * ColumnScope extension it can only be called inside a column.
 */
package com.welbezo.fanapp.feed.card.scores.details

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import com.welbezo.fanapp.design.theme.P1

object TitleTextLambda {
    @Composable
    fun ColumnScope.Content() {
        Text(
            text = "title",
            color = Color.White,
            textAlign = TextAlign.Center,
            style = P1
        )
    }
}
