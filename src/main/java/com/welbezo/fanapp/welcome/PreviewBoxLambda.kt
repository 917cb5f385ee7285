/*
 * Preview content that renders WelcomeBackUI with both callback arguments as empty lambdas.
 */
package com.welbezo.fanapp.welcome

import androidx.compose.runtime.Composable
import com.welbezo.fanapp.design.system.preview.PreviewBoxScope

internal val PreviewBoxLambda: @Composable PreviewBoxScope.() -> Unit = {
    WelcomeBackUI(
        { },
        { },
    )
}
