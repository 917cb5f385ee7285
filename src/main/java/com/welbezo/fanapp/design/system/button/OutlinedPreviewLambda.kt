/*
 * Renders one enabled Button.Outlined with the shared exampleLabel as content and the thenToast
 * result for "Yay!!" as its first argument.
 */
package com.welbezo.fanapp.design.system.button

import androidx.compose.runtime.Composable
import com.welbezo.fanapp.design.system.preview.PreviewColumnScope

internal object OutlinedPreviewLambda {

    @Composable
    fun renderOutlinedPreview(scope: PreviewColumnScope) {
        Button.Outlined(
            scope.thenToast("Yay!!"),
            enabled = true,
            content = ComposableSingletonsButtonKt.exampleLabel
        )
    }
}
