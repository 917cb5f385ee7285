/*
 * Previews the four chevron arrows in a fixed two-column grid, so they wrap into two rows: down
 * and left, then right and up.
 */
package com.welbezo.fanapp.design.system.icon

import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.welbezo.fanapp.design.system.preview.PreviewBoxScope

internal val ChevronPreviewLambda: @Composable PreviewBoxScope.() -> Unit = {
    val icons = listOf(
        Chevron.down,
        Chevron.left,
        Chevron.right,
        Chevron.up
    )

    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = Modifier.wrapContentSize()
    ) {
        // Each arrow has no content description and is tinted with the theme's onBackground color
        // so it stands out against the theme's background.
        items(icons) { icon ->
            Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier.wrapContentSize(),
                tint = MaterialTheme.colors.onBackground
            )
        }
    }
}
