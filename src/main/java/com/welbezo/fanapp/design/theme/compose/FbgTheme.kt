/*
 * Wraps content in the app's Material and Material 3 themes. FbgTheme and Fbg3Theme choose their
 * palette from isAppInDarkMode(). FbgThemeWithSurface takes the mode as an argument instead and
 * paints the theme's background behind its content.
 */
package com.welbezo.fanapp.design.theme.compose

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import com.welbezo.fanapp.design.theme.darkColorPalette
import com.welbezo.fanapp.design.theme.darkMaterial3Colors
import com.welbezo.fanapp.design.theme.isAppInDarkMode
import com.welbezo.fanapp.design.theme.lightColorPalette
import com.welbezo.fanapp.design.theme.lightMaterial3Colors
import com.welbezo.fanapp.design.theme.typography
import com.welbezo.fanapp.design.theme.typography3

/** The app's Material theme: its colors for the current mode and its typography. */
@Composable
fun FbgTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colors = if (isAppInDarkMode()) darkColorPalette else lightColorPalette,
        typography = typography,
        content = content,
    )
}

/** The app's Material 3 theme, for the Material 3 components. */
@Composable
fun Fbg3Theme(content: @Composable () -> Unit) {
    androidx.compose.material3.MaterialTheme(
        colorScheme = if (isAppInDarkMode()) darkMaterial3Colors else lightMaterial3Colors,
        typography = typography3,
        content = content,
    )
}

/** The app theme in the given mode, with its background painted behind the content. */
@Composable
fun FbgThemeWithSurface(darkTheme: Boolean, content: @Composable () -> Unit) {
    MaterialTheme(
        colors = if (darkTheme) darkColorPalette else lightColorPalette,
        typography = typography,
    ) {
        // Read inside the MaterialTheme block, so the background comes from the palette just
        // chosen; Surface also sets the matching content color for text and icons inside it.
        Surface(color = MaterialTheme.colors.background, content = content)
    }
}
