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
    val lambda1: @Composable (Boolean) -> Unit = BackgroundImageLambda

    /**
     * Label of the continue button.
     */
    val lambda2: @Composable ButtonScope.() -> Unit = ContinueButtonLambda

    /**
     * Preview content showing the welcome-back screen with no-op callbacks.
     */
    val lambda3: @Composable PreviewBoxScope.() -> Unit = PreviewBoxLambda
}
