/*
 * Shows every alert icon variant as a table in a preview box: a header row of tint names, then one
 * row per entry of alertIconTypes with its label followed by that type drawn in each tint. The
 * columns line up only because each row has exactly one leading cell plus one cell per tint.
 */
package com.welbezo.fanapp.design.system.icon

import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.welbezo.fanapp.design.system.preview.PreviewBoxScope

/**
 * The extra column holds the row labels, so three tints would give a four-column grid.
 */
internal val AlertIconPreviewLambda: @Composable PreviewBoxScope.() -> Unit = {
    LazyVerticalGrid(
        columns = GridCells.Fixed(AlertIconTint.entries.size + 1),
        modifier = Modifier.wrapContentSize()
    ) {
        val tints = AlertIconTint.entries

        // Header row: an empty corner cell, then one column per tint name
        items(listOf("") + tints.map { it.name }) { label ->
            Label(
                label,
                TextAlign.Center
            )
        }

        alertIconTypes.forEach { type ->
            item {
                Label(type.typeName())
            }

            items(tints) { tint ->
                AlertIcon(
                    type = type,
                    tint = tint,
                )
            }
        }
    }
}
