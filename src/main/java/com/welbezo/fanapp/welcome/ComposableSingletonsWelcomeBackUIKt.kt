package com.welbezo.fanapp.welcome

import androidx.compose.runtime.Composable
import com.welbezo.fanapp.design.system.button.ButtonScope
import com.welbezo.fanapp.design.system.preview.PreviewBoxScope

/**
 * Shared instances of the welcome-back screen's composable lambdas.
 */
internal object ComposableSingletonsWelcomeBackUIKt {
    /**
     * Full-size gradient background, drawn only when the argument is true.
     */
    val backgroundImage: @Composable (Boolean) -> Unit = BackgroundImageLambda

    /**
     * Label of the continue button.
     */
    val continueLabel: @Composable ButtonScope.() -> Unit = ContinueButtonLambda

    /**
     * Preview content showing the welcome-back screen with no-op callbacks.
     */
    val preview: @Composable PreviewBoxScope.() -> Unit = PreviewBoxLambda
}
