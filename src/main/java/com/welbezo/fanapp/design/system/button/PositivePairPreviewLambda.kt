/*
 * Renders the Positive pair preview: an enabled button with "Yay!!" and a disabled one with
 * "Yay??", each message passed through thenToast, each with its shared label lambda.
 */
package com.welbezo.fanapp.design.system.button

import androidx.compose.runtime.Composable
import com.welbezo.fanapp.design.system.preview.PreviewColumnScope

internal object PositivePairPreviewLambda {

    @Composable
    fun renderPositivePairPreview(scope: PreviewColumnScope) {
        Button.Positive(scope.thenToast("Yay!!"), enabled = true, content = ComposableSingletonsButtonKt.enabledPositiveLabel)
        Button.Positive(scope.thenToast("Yay??"), enabled = false, content = ComposableSingletonsButtonKt.disabledPositiveLabel)
    }
}
