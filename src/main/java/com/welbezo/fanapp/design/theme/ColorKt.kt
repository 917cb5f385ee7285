/*
 * Declares the app's shared Compose color palette as top-level constants, then builds the light
 * and dark Material slot values mostly by pointing at earlier constants instead of new literals,
 * so one base change flows into several slots. Kotlin initializes top-level properties in
 * declaration order, so each alias must read a value declared above it. The file ends with two
 * helpers: a composable getter that reads the current theme's onBackground, and a parser that
 * turns a color string into a Color or null.
 */
package com.welbezo.fanapp.design.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Color.copy keeps white's red, green and blue and replaces only the alpha, here with 0.75.
 */
val transparentWhite75 = Color.White.copy(alpha = 0.75f)

val Purple200 = Color(0xFFBB86FC)
val Purple500 = Color(0xFF6200EE)
val Purple700 = Color(0xFF3700B3)
val Teal200 = Color(0xFF03DAC5)
val Spartan400 = Color(0xFF091F40)
val Spartan500 = Color(0xFF051128)
val primary400 = Color(0x5FFFFFFF)
val primary200 = Color(0x1FFFFFFF)
val Vitalize300 = Color(0xFF85DC90)
val Neutral300 = Color(0xFFEEEEEE)
/**
 * md_theme_dark_onPrimary and md_theme_dark_primaryContainer inherit this value.
 */
val DarkBackground = Color(0xFFDCDCDC)
val MaterialNavSurface = Color(0xFF1E1E1E)

val lightGrey = Color(0x1FFFFFFF)

val red800 = Color(0xFFD00036)

val black = Color(0xFF000000)

val gray50 = Color(0xFFFAFAFA)
val gray100 = Color(0xFFF5F5F5)
val gray200 = Color(0xFFEEEEEE)
val gray300 = Color(0xFFE0E0E0)
val gray400 = Color(0xFFBDBDBD)
val gray500 = Color(0xFF9E9E9E)
val gray600 = Color(0xFF757575)
val gray700 = Color(0xFF616161)
val gray800 = Color(0xFF424242)
val gray850 = Color(0xFF2D2D2D)
val gray875 = Color(0xFF262626)
val gray900 = Color(0xFF212121)
val gray950 = Color(0xFF191919)

val BottomNavGray = Color(0xFF121212)

val FanAppBackground = Color(0xFF121212)

val fanFiveDailyBlue = Color(0xFF136DDA)
val fanFivePrizeGold = Color(0xFFF8CF3E)
val fanFivePrizeLabelYellowWhite = Color(0xFFFFF5D0)
val fanFivePrizeProgressGreen = Color(0xFFD2FF97)
val fanFiveJackpotGold = Color(0xFFC69E38)

val fanPerfectNineGreen = Color(0xFF3A9553)

val fanCashExplainerBackground = Color(0x1AFFFFFF)

val fanAppGradiantBlue = Color(0xFF1B2F5A)

val rowButtonGradientFrom = Color(0xFF120F12)
val rowButtonGradientTo = Color(0xFF211F22)

/**
 * This is an alias, not a new literal, so PromoDetailsBG and md_theme_dark_secondaryContainer both
 * resolve to gray875 and change along with it.
 */
val PromoDetailsBG = gray875

val betslipBGDark = Color(0xFF323232)
val betslipBGLight = Color(0xFFF2F2F2)

val DialogBackgroundDark: Color = Color(0x26FFFFFF)
val DialogTextGray: Color = Color(0x8CFFFFFF)
val SignUpBonusCard: Color = Color(0x23FFFFFF)
val SignUpBonusCardWhite: Color = Color(0x5CFAF8F8)
val DefaultListColor: Color = Color(0xFF00BCD4)

val dalbenexBlue: Color = Color(0xFF1F3667)
val dalbenexRed: Color = Color(0xFFE73C2F)
val errorRed: Color = Color(0xFFF04C27)
val accentLightRed: Color = Color(0xFFD22600)
val accentBlue: Color = Color(0xFF136DDA)

val accentDarkThemeRed: Color = Color(0xFFF04C27)
val accentDarkThemeGreen: Color = Color(0xFF51CE60)
val accentDarkThemeBlue: Color = Color(0xFF1D71ED)

val cardBackgroundBlue: Color = Color(0xFF0E489E)
val backgroundBlack55: Color = Color(0x8C000000)

val lavaRed40: Color = Color(0xFFEC6257)
val lavaRed80: Color = Color(0xFF791D16)
val lavaRedDark: Color = Color(0xFF611712)
val dalbenexBlue70: Color = Color(0xFF192B52)

val straightBetsBgRed: Color = Color(0xFFCF362D)
val straightBetsBgPurple: Color = Color(0xFF1D3361)

val betSlipKeyboardToolbarBg: Color = Color(0xFF313132)

val selectedBetBoxBgDark: Color = Color(0xFF262626)
val selectedBetBoxBgLight: Color = Color(0x0D000000)

val featuredPromoCardBlue: Color = Color(0xFF94DBF8)
val featuredPromoCardGreen: Color = Color(0xFF62BD3E)
val featuredPromoCardBrown: Color = Color(0xFFD42021)
val featuredPromoCardTextRadialBlue: Color = Color(0xFF0038FF)
val featuredPromoCardTextRadialPurple: Color = Color(0xFFAD00FF)

val settingsToggleChecked: Color = Color(0xFF51CE60)
val settingsToggledUnchecked: Color = Color(0x40FFFFFF)
val darkThemeYellow: Color = Color(0xFFFFAB48)

val NonFunctionalColor: Color = Color(0xFFB62412)

/**
 * Uses the same copy pattern as transparentWhite75: each value is pure white, gray or black with
 * the alpha given in its name, so white55 is white at 0.55 alpha.
 */
val white75 = Color.White.copy(alpha = 0.75f)
val white55 = Color.White.copy(alpha = 0.55f)
val white25 = Color.White.copy(alpha = 0.25f)
val white15 = Color.White.copy(alpha = 0.15f)
val white10 = Color.White.copy(alpha = 0.1f)
val gray80 = Color.Gray.copy(alpha = 0.8f)
val white10Opaque = Color(0xFF1A1A1A)
val black10Opaque = Color(0xFFE5E5E5)
val black10 = Color.Black.copy(alpha = .10f)
val black15 = Color.Black.copy(alpha = .15f)
val black25 = Color.Black.copy(alpha = .25f)
val black55 = Color.Black.copy(alpha = .55f)
val black75 = Color.Black.copy(alpha = .75f)
val blackWhite20 = Color(0xFF333333)

val GamesBackground = Color(0xFF1A1A1A)

/**
 * FooterGray is white75 itself, meaning white at 0.75 alpha.
 */
val FooterGray = white75

// Light theme colors
val md_theme_light_primary = primary400
/**
 * Each on-slot here is assigned its own base slot, so md_theme_light_onPrimary resolves to
 * primary400 and md_theme_light_onSecondary to primary200.
 */
val md_theme_light_onPrimary = md_theme_light_primary
val md_theme_light_primaryContainer = gray600
val md_theme_light_onPrimaryContainer = md_theme_light_primaryContainer
val md_theme_light_secondary = primary200
val md_theme_light_onSecondary = md_theme_light_secondary
val md_theme_light_secondaryContainer = gray800
val md_theme_light_onSecondaryContainer = md_theme_light_secondaryContainer
val md_theme_light_tertiary = Purple500
val md_theme_light_onTertiary = Color(0xFFFFFFFF)
val md_theme_light_tertiaryContainer = Purple200
val md_theme_light_onTertiaryContainer = Color(0xFF001F24)
val md_theme_light_error = Color(0xFFBA1A1A)
val md_theme_light_errorContainer = Color(0xFFFFDAD6)
val md_theme_light_onError = Color(0xFFFFFFFF)
val md_theme_light_onErrorContainer = Color(0xFF410002)
val md_theme_light_background = Color(0xFFF8FDFF)
val md_theme_light_onBackground = Color(0xFF001F25)
val md_theme_light_surface = Color.White
val md_theme_light_onSurface = Color.White
val md_theme_light_surfaceVariant = Color(0xFFDBE4E6)
val md_theme_light_onSurfaceVariant = Color(0xFF3F484A)
val md_theme_light_outline = Color(0xFF6F797A)
val md_theme_light_inverseOnSurface = Color(0xFFD6F6FF)
val md_theme_light_inverseSurface = Purple700
/**
 * These chain one level: inversePrimary becomes Purple200 through tertiaryContainer, and
 * surfaceTint becomes Purple500 through tertiary.
 */
val md_theme_light_inversePrimary = md_theme_light_tertiaryContainer
val md_theme_light_surfaceTint = md_theme_light_tertiary
val md_theme_light_outlineVariant = Color(0xFFBFC8CA)
val md_theme_light_scrim = Color(0xFF000000)

// Dark theme colors
val md_theme_dark_primary = md_theme_light_onPrimary
val md_theme_dark_onPrimary = DarkBackground
val md_theme_dark_primaryContainer = md_theme_dark_onPrimary
/**
 * Traced: md_theme_dark_primary → md_theme_light_onPrimary → md_theme_light_primary → primary400,
 * so this slot and md_theme_dark_onSecondary below both end at primary400.
 */
val md_theme_dark_onPrimaryContainer = md_theme_dark_primary
/**
 * Resolves through md_theme_light_onSecondaryContainer and md_theme_light_secondaryContainer to
 * gray800.
 */
val md_theme_dark_secondary = md_theme_light_onSecondaryContainer
val md_theme_dark_onSecondary = md_theme_dark_onPrimaryContainer
val md_theme_dark_secondaryContainer = PromoDetailsBG
val md_theme_dark_onSecondaryContainer = gray200
/**
 * Dark tertiary slots reuse light values: tertiary, and through it onTertiaryContainer and
 * surfaceTint, end at Purple200; tertiaryContainer and inversePrimary end at Purple500.
 */
val md_theme_dark_tertiary = md_theme_light_inversePrimary
val md_theme_dark_onTertiary = md_theme_light_inverseSurface
val md_theme_dark_tertiaryContainer = md_theme_light_surfaceTint
val md_theme_dark_onTertiaryContainer = md_theme_dark_tertiary
val md_theme_dark_error = Color(0xFFFFB4AB)
val md_theme_dark_errorContainer = errorRed
val md_theme_dark_onError = Color(0xFF690005)
val md_theme_dark_onErrorContainer = Color(0xFFFFDAD6)
val md_theme_dark_background = Color.Black
/**
 * onBackground and onSurface both resolve to gray200 through md_theme_dark_onSecondaryContainer.
 */
val md_theme_dark_onBackground = md_theme_dark_onSecondaryContainer
/**
 * FanAppBackground and BottomNavGray hold the same literal but are separate constants, so editing
 * one leaves the other unchanged.
 */
val md_theme_dark_surface = FanAppBackground
val md_theme_dark_onSurface = md_theme_dark_onBackground
val md_theme_dark_surfaceVariant = Color(0xFF3F484A)
val md_theme_dark_onSurfaceVariant = Color(0xFFBFC8CA)
val md_theme_dark_outline = Color(0xFF899294)
val md_theme_dark_inverseOnSurface = Color(0xFF001F25)
val md_theme_dark_inverseSurface = Color(0xFFA6EEFF)
val md_theme_dark_inversePrimary = md_theme_dark_tertiaryContainer
val md_theme_dark_shadow = Color(0xFF000000)
val md_theme_dark_surfaceTint = md_theme_dark_onTertiaryContainer
val md_theme_dark_outlineVariant = Color(0xFF3F484A)
val md_theme_dark_scrim = Color(0xFF000000)

val defaultIconFillColor: Color
    @Composable get() = MaterialTheme.colors.onBackground

/**
 * Parses the string with the Android framework parser and wraps the packed ARGB Int in a Compose
 * Color. For example, "#FF0000" gives opaque red, while an unrecognized string such as "blue-ish"
 * gives null.
 */
fun colorOf(hexColor: String): Color? {
    return try {
        Color(android.graphics.Color.parseColor(hexColor))
    } catch (e: Throwable) {
        null
    }
}
