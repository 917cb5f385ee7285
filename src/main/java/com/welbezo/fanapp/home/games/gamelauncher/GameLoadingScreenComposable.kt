/*
 * Preview content that renders GameLoadingScreen with fixed sample arguments inside a
 * PreviewBoxScope.
 */
package com.welbezo.fanapp.home.games.gamelauncher

import androidx.compose.runtime.Composable

import com.welbezo.fanapp.design.system.preview.PreviewBoxScope

object GameLoadingScreenComposable {

    @Composable
    fun PreviewBoxScope.Content() {
        GameLoadingScreen("dalbenex5", true, "")
    }
}
