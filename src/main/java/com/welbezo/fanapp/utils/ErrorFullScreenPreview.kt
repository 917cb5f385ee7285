/*
 * Preview that draws ErrorFullScreen with sample texts and analytics values for the retry screen,
 * wired to an action that does nothing, so tapping its button has no effect.
 */
package com.welbezo.fanapp.utils

import androidx.compose.runtime.Composable

import com.welbezo.fanapp.analytics.AnalyticsScreen
import com.welbezo.fanapp.design.system.preview.PreviewBoxScope

internal object ErrorFullScreenPreview {

    private fun noOpAction() { }

    @Composable
    fun PreviewBoxScope.renderPreview() {
        ErrorFullScreen(
            message = "Retry Screen Message",
            title = "Retry Title",
            actionText = "Retry Action",
            analyticsText = "Y",
            analyticsSource = "For You",
            analyticsScreen = AnalyticsScreen.RETRY,
            onAction = ::noOpAction
        )
    }
}
