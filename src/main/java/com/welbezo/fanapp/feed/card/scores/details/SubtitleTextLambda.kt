/*
 * Composable that draws the fixed text "subtitle" in the subText style, callable only inside a
 * column's scope.
 */
package com.welbezo.fanapp.feed.card.scores.details

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.welbezo.fanapp.feed.subText

object SubtitleTextLambda {
    @Composable
    fun ColumnScope.Content() {
        Text(
            text = "subtitle",
            style = subText,
        )
    }
}
