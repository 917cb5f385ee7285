/*
 * Supplies the app's Compose color theme: extension properties on Material Colors that choose a
 * dark or a light value on each read, plus fixed Material 2 palettes and Material 3 color schemes.
 * Each extension getter is @Composable and branches on isAppInDarkMode, so it can only be read
 * during composition. The neutral and onNeutral properties form mirror pairs: for each step, one
 * takes the white variant where the other takes the black, so content drawn in an onNeutral color
 * contrasts with a neutral fill. The palettes and schemes are top-level vals built once, and any
 * Material parameter they leave out falls back to the darkColors, lightColors or scheme defaults.
 */
package com.welbezo.fanapp.design.theme

import androidx.compose.material.CheckboxColors
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

// ====================================================
// Colors
// ====================================================
/** Colors that change in light and dark mode. */

// Custom
val Colors.betslipBG
    /**
     * Nothing is cached; the branch is re-evaluated on every read, so a change in
     * isAppInDarkMode's result shows up on the next recomposition.
     */
    @Composable
    get() = if (isAppInDarkMode()) betslipBGDark else betslipBGLight

// Overlay neutrals
val Colors.neutral10
    @Composable
    get() = if (isAppInDarkMode()) white10 else black10

val Colors.neutral10Opaque
    @Composable
    get() = if (isAppInDarkMode()) white10Opaque else black10Opaque

val Colors.neutral15
    @Composable
    get() = if (isAppInDarkMode()) white15 else black15

val Colors.neutral25
    @Composable
    get() = if (isAppInDarkMode()) white25 else black25

val Colors.neutral55
    @Composable
    get() = if (isAppInDarkMode()) white55 else black55

val Colors.neutral75
    @Composable
    get() = if (isAppInDarkMode()) white75 else black75

/**
 * Unlike the stepped variants, this returns the library's Color.White or Color.Black directly.
 */
val Colors.neutral
    @Composable
    get() = if (isAppInDarkMode()) Color.White else Color.Black

/**
 * The color that can be drawn on neutral colored elements (typically used in a button.)
 */
val Colors.onNeutral
    /**
     * Exactly inverts neutral: in dark mode neutral is Color.White and this is Color.Black, and in
     * light mode the reverse.
     */
    @Composable
    get() = if (isAppInDarkMode()) Color.Black else Color.White

/**
 * The color that can be drawn on neutral colored elements (typically used in a button.)
 *
 * @see onNeutral
 */
val Colors.onNeutral10
    /**
     * Each stepped onNeutral value swaps the pair used by the matching neutral step; for example,
     * in dark mode neutral10 is white10 while onNeutral10 is black10.
     */
    @Composable
    get() = if (isAppInDarkMode()) black10 else white10

val Colors.onNeutral10Opaque
    @Composable
    get() = if (isAppInDarkMode()) black10Opaque else white10Opaque

val Colors.onNeutral15
    @Composable
    get() = if (isAppInDarkMode()) black15 else white15

val Colors.onNeutral25
    @Composable
    get() = if (isAppInDarkMode()) black25 else white25

val Colors.onNeutral75
    @Composable
    get() = if (isAppInDarkMode()) black75 else white75

val Colors.onNeutral55
    @Composable
    get() = if (isAppInDarkMode()) black55 else white55

val Colors.selectedBetBoxBG
    @Composable
    get() = if (isAppInDarkMode()) selectedBetBoxBgDark else selectedBetBoxBgLight

/**
 * Get control colors that adapt to light/dark mode.
 * @return CheckboxColors
 */
val Colors.checkboxColors: CheckboxColors
    /**
     * The values are read from MaterialTheme.colors of the current composition, not from the
     * receiver. The eleven arguments are positional, so their order must match FBGCheckboxColors'
     * parameter order. Three of the slots are Color.Transparent, and neutral25 fills four slots.
     */
    @Composable
    get() = FBGCheckboxColors(
        MaterialTheme.colors.background,
        Color.Transparent,
        MaterialTheme.colors.onBackground,
        Color.Transparent,
        MaterialTheme.colors.neutral25,
        Color.Transparent,
        MaterialTheme.colors.neutral25,
        MaterialTheme.colors.onBackground,
        MaterialTheme.colors.neutral55,
        MaterialTheme.colors.neutral25,
        MaterialTheme.colors.neutral25,
    )

/** Colors to apply in dark mode. */
val darkColorPalette: Colors =
    darkColors(
        primary = DarkBackground,
        primaryVariant = primary400,
        secondary = gray800,
        secondaryVariant = primary400,
        background = FanAppBackground,
        surface = FanAppBackground,
        error = red800,
        onPrimary = Color.White,
        onSecondary = Color.White,
        onBackground = Color.White,
    )

/** Colors to apply in light mode. */
val lightColorPalette: Colors =
    lightColors(
        primary = primary400,
        primaryVariant = primary200,
        secondary = primary200,
        secondaryVariant = primary400,
        background = Color.White,
        surface = Color.White,
        onPrimary = Color.Black,
        onSecondary = Color.Black,
        onBackground = Color.Black,
        onSurface = Color.Black,
    )

/** Material 3 Light Colors */
val lightMaterial3Colors: ColorScheme = lightColorScheme(
    primary = md_theme_light_primary,
    onPrimary = md_theme_light_onPrimary,
    primaryContainer = md_theme_light_primaryContainer,
    onPrimaryContainer = md_theme_light_onPrimaryContainer,
    inversePrimary = md_theme_light_inversePrimary,
    secondary = md_theme_light_secondary,
    onSecondary = md_theme_light_onSecondary,
    secondaryContainer = md_theme_light_secondaryContainer,
    onSecondaryContainer = md_theme_light_onSecondaryContainer,
    tertiary = md_theme_light_tertiary,
    onTertiary = md_theme_light_onTertiary,
    tertiaryContainer = md_theme_light_tertiaryContainer,
    onTertiaryContainer = md_theme_light_onTertiaryContainer,
    background = md_theme_light_background,
    onBackground = md_theme_light_onBackground,
    surface = md_theme_light_surface,
    onSurface = md_theme_light_onSurface,
    surfaceVariant = md_theme_light_surfaceVariant,
    onSurfaceVariant = md_theme_light_onSurfaceVariant,
    surfaceTint = md_theme_light_surfaceTint,
    inverseSurface = md_theme_light_inverseSurface,
    inverseOnSurface = md_theme_light_inverseOnSurface,
    error = md_theme_light_error,
    onError = md_theme_light_onError,
    errorContainer = md_theme_light_errorContainer,
    onErrorContainer = md_theme_light_onErrorContainer,
    outline = md_theme_light_outline,
    outlineVariant = md_theme_light_outlineVariant,
    scrim = md_theme_light_scrim,
)

/** Material 3 Dark Colors */
val darkMaterial3Colors: ColorScheme = darkColorScheme(
    primary = md_theme_dark_primary,
    onPrimary = md_theme_dark_onPrimary,
    primaryContainer = md_theme_dark_primaryContainer,
    onPrimaryContainer = md_theme_dark_onPrimaryContainer,
    inversePrimary = md_theme_dark_inversePrimary,
    secondary = md_theme_dark_secondary,
    onSecondary = md_theme_dark_onSecondary,
    secondaryContainer = md_theme_dark_secondaryContainer,
    onSecondaryContainer = md_theme_dark_onSecondaryContainer,
    tertiary = md_theme_dark_tertiary,
    onTertiary = md_theme_dark_onTertiary,
    tertiaryContainer = md_theme_dark_tertiaryContainer,
    onTertiaryContainer = md_theme_dark_onTertiaryContainer,
    background = md_theme_dark_background,
    onBackground = md_theme_dark_onBackground,
    surface = md_theme_dark_surface,
    onSurface = md_theme_dark_onSurface,
    surfaceVariant = md_theme_dark_surfaceVariant,
    onSurfaceVariant = md_theme_dark_onSurfaceVariant,
    surfaceTint = md_theme_dark_surfaceTint,
    inverseSurface = md_theme_dark_inverseSurface,
    inverseOnSurface = md_theme_dark_inverseOnSurface,
    error = md_theme_dark_error,
    onError = md_theme_dark_onError,
    errorContainer = md_theme_dark_errorContainer,
    onErrorContainer = md_theme_dark_onErrorContainer,
    outline = md_theme_dark_outline,
    outlineVariant = md_theme_dark_outlineVariant,
    scrim = md_theme_dark_scrim,
)


/** Whether the app uses dark mode; it is always on. */
@Composable
fun isAppInDarkMode(): Boolean {
    // Because the result is a constant, every getter above currently resolves to its dark value;
    // for example, neutral25 yields white25 and onNeutral yields Color.Black. The device's
    // dark-theme setting is never consulted.
    return true
}
