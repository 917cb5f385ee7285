/*
 * Wraps preview content in the app theme, a background Surface and padding, in a Box or a Column.
 * PreviewBox and PreviewColumn both go through the private ThemedPreview, then build a scope that
 * forwards layout calls to the Box or Column and the rest to the PreviewScope made there.
 * FullscreenPreviewBox stops the host Activity's window from fitting system windows, then
 * delegates to PreviewBox.
 */
package com.welbezo.fanapp.design.system.preview

import android.app.Activity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowCompat
import com.welbezo.fanapp.design.system.util.rememberToaster
import com.welbezo.fanapp.design.theme.compose.FbgTheme

/** Convenience Box Preview that applies a theme, and adds padding. */
@Composable
fun PreviewBox(
    modifier: Modifier = Modifier,
    padding: Dp = 16.dp,
    content: @Composable PreviewBoxScope.() -> Unit,
) {
    ThemedPreview {
        Box(modifier = modifier.padding(padding)) {
            // Delegation merges the two receivers: BoxScope members such as align go to this Box,
            // and PreviewScope members go to the scope from ThemedPreview.
            val scope =
                object : PreviewBoxScope, BoxScope by this, PreviewScope by this@ThemedPreview {}
            scope.content()
        }
    }
}

/** Convenience Column Preview that applies a theme, and adds padding. */
@Composable
fun PreviewColumn(
    modifier: Modifier = Modifier,
    padding: Dp = 16.dp,
    vertical: Arrangement.Vertical = Arrangement.Top,
    content: @Composable PreviewColumnScope.() -> Unit,
) {
    ThemedPreview {
        Column(
            modifier = modifier.padding(padding),
            verticalArrangement = vertical,
        ) {
            // ColumnScope members go to this Column, and PreviewScope members go to the themed
            // scope.
            val scope =
                object : PreviewColumnScope, ColumnScope by this, PreviewScope by this@ThemedPreview {}
            scope.content()
        }
    }
}

@Composable
private fun ThemedPreview(content: @Composable PreviewScope.() -> Unit) {
    FbgTheme {
        val toaster = rememberToaster()
        // The toaster's toast is passed to the scope as a bound function reference.
        val scope = PreviewScope(toaster::toast)
        CompositionLocalProvider {
            // The background color is read inside FbgTheme, so it comes from that theme.
            Surface(color = MaterialTheme.colors.background) {
                scope.content()
            }
        }
    }
}

// Lets the preview draw edge to edge, behind the system bars.
@Composable
fun FullscreenPreviewBox(
    modifier: Modifier = Modifier,
    padding: Dp = 0.dp,
    content: @Composable PreviewBoxScope.() -> Unit,
) {
    // The safe cast gives null when the context is not an Activity, so the window step is skipped
    // and only PreviewBox runs.
    val ctx = LocalContext.current as? Activity
    ctx?.window?.let { WindowCompat.setDecorFitsSystemWindows(it, false) }
    // Padding defaults to 0.dp here, not PreviewBox's 16.dp.
    PreviewBox(modifier, padding, content)
}
