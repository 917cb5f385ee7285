/*
 * Renders the Negative pair preview: an enabled and a disabled Negative button, each given the
 * thenToast result for its own message and its own shared label lambda.
 */
package com.welbezo.fanapp.design.system.button

import androidx.compose.runtime.Composable
import com.welbezo.fanapp.design.system.preview.PreviewColumnScope

internal object NegativePairPreviewLambda {

    @Composable
    fun renderNegativePairPreview(scope: PreviewColumnScope) {
        Button.Negative(scope.thenToast("Oh no :("), enabled = true, content = ComposableSingletonsButtonKt.enabledNegativeLabel)
        Button.Negative(scope.thenToast("Oh no no :("), enabled = false, content = ComposableSingletonsButtonKt.disabledNegativeLabel)
    }
}
