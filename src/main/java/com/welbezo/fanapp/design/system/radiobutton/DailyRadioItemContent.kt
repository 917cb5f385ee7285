/*
 * Shows one "Daily" radio row whose selection lives in local remembered state and flips on each
 * click.
 */
package com.welbezo.fanapp.design.system.radiobutton

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

object DailyRadioItemContent {
    @Composable
    fun Content() {
        // Remembered so the choice survives recomposition; it starts unselected again once the
        // item leaves the composition.
        var selected by remember { mutableStateOf(false) }
        HorizontalRadioItem(
            title = "Daily",
            selected = selected,
            onSelectedChange = {
                selected = it
            }
        )
    }
}
