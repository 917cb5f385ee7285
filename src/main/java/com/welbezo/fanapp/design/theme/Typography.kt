/*
 * Builds the app's text styling for Jetpack Compose from bundled Inter and Knockout font
 * resources. It declares font families, a set of fixed TextStyle constants that screens use
 * directly, and a Material Typography whose slots draw on the same families. All sizes are fixed
 * in sp. resized() rescales a style to the screen width. Two enum mappers turn model values
 * (TypographyModel, FontSize) into a concrete TextStyle or TextUnit, so data-driven UI can pick a
 * style without naming the constants.
 */
package com.welbezo.fanapp.design.theme

import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import com.welbezo.fanapp.core.ui.resize.getWReDp
import com.welbezo.fanapp.design.theme.model.FontSize
import com.welbezo.fanapp.design.theme.model.TypographyModel
import kotlin.math.max

/**
 * Normal and Light both point at the regular font file, so text styled Light with this family
 * draws the regular face.
 */
val InterText = FontFamily(
    Font(R.font.inter_regular),
    Font(R.font.inter_regular, FontWeight.Light)
)

/**
 * With a single entry, every weight asked of this family is matched to this light file.
 */
val InterDisplay = FontFamily(
    Font(R.font.inter_lights, FontWeight.Light)
)

/**
 * SemiBold and Bold share the semi-bold file, so the Bold styles below draw the same face as their
 * SemiBold siblings. Medium, used by P4_Strong, has no entry and is left to Compose's font
 * matching to pick one of the listed faces.
 */
val Inter = FontFamily(
    Font(R.font.inter_regular),
    Font(R.font.inter_semi_bold, FontWeight.SemiBold),
    Font(R.font.inter_semi_bold, FontWeight.Bold),
    Font(R.font.inter_lights, FontWeight.Light),
    Font(R.font.inter_regular, FontWeight.Normal, FontStyle.Italic),
)

/**
 * Only one face is registered, so the Medium weight that the Knockout styles ask for is matched to
 * this file.
 */
val Knockout = FontFamily(
    Font(R.font.knockout_htf70_fullwelterwt),
)

/**
 * Line height equals the font size, so wrapped lines sit tight. The spacing of -0.06em at 44sp
 * works out to about -2.64sp between letters.
 */
val H1 = TextStyle(
    fontSize = 44.sp,
    fontWeight = FontWeight.Light,
    fontFamily = Inter,
    letterSpacing = (-0.06).em,
    textAlign = TextAlign.Left,
    lineHeight = 44.sp
)

val H2 = TextStyle(
    fontSize = 38.sp,
    fontWeight = FontWeight.Light,
    fontFamily = Inter,
    letterSpacing = (-0.06).em,
    textAlign = TextAlign.Left,
    lineHeight = 38.sp
)

/**
 * Turning off includeFontPadding drops Android's extra top and bottom font padding, so the 49sp
 * line height alone sets the vertical size. The white color is baked in and applies wherever the
 * caller does not override it.
 */
val H2_Knockout = TextStyle(
    fontSize = 38.sp,
    fontWeight = FontWeight.Medium,
    fontFamily = Knockout,
    letterSpacing = (-0.02).em,
    textAlign = TextAlign.Center,
    lineHeight = 49.sp,
    platformStyle = PlatformTextStyle(includeFontPadding = false),
    color = Color.White
)

val H3 = TextStyle(
    fontSize = 32.sp,
    fontWeight = FontWeight.Light,
    fontFamily = Inter,
    letterSpacing = (-0.05).em,
    textAlign = TextAlign.Left,
    lineHeight = 32.sp
)

val H3_SemiBold = TextStyle(
    fontSize = 32.sp,
    fontWeight = FontWeight.SemiBold,
    fontFamily = Inter,
    letterSpacing = (-0.05).em,
    textAlign = TextAlign.Left,
    lineHeight = 32.sp
)

/**
 * Unlike H3, this style sets no lineHeight, so its line spacing comes from the font's own metrics.
 */
val H3_Center_Align = TextStyle(
    fontSize = 32.sp,
    fontWeight = FontWeight.Light,
    fontFamily = Inter,
    letterSpacing = (-0.05).em,
    textAlign = TextAlign.Center
)

val H4 = TextStyle(
    fontSize = 28.sp,
    fontWeight = FontWeight.Normal,
    fontFamily = Inter,
    letterSpacing = (-0.04).em,
    textAlign = TextAlign.Left,
    lineHeight = 30.sp
)

/**
 * Holds the same values as H5. The large tab styles alias this constant.
 */
val Headline_H5 = TextStyle(
    fontSize = 22.sp,
    fontWeight = FontWeight.Normal,
    fontFamily = Inter,
    letterSpacing = (-0.03).em,
    textAlign = TextAlign.Left
)

val H5 = TextStyle(
    fontSize = 22.sp,
    fontWeight = FontWeight.Normal,
    fontFamily = Inter,
    letterSpacing = (-0.03).em,
    textAlign = TextAlign.Left
)

val H6 = TextStyle(
    fontSize = 18.sp,
    fontWeight = FontWeight.Normal,
    fontFamily = Inter,
    letterSpacing = (-0.03).em,
    textAlign = TextAlign.Left
)

val H6_Semibold = TextStyle(
    fontSize = 18.sp,
    fontWeight = FontWeight.SemiBold,
    fontFamily = Inter,
    letterSpacing = (-0.03).em,
    textAlign = TextAlign.Left
)

/**
 * Uses -0.02em spacing, slightly looser than the -0.03em of H5 and H6.
 */
val H5_Strong = TextStyle(
    fontSize = 22.sp,
    fontWeight = FontWeight.SemiBold,
    fontFamily = Inter,
    letterSpacing = (-0.02).em,
    textAlign = TextAlign.Left
)

val P1 = TextStyle(
    fontSize = 18.sp,
    fontWeight = FontWeight.Normal,
    fontFamily = Inter,
    letterSpacing = (-0.01).em,
    textAlign = TextAlign.Left,
    lineHeight = 22.sp
)

val P1_SemiBold = TextStyle(
    fontSize = 18.sp,
    fontWeight = FontWeight.SemiBold,
    fontFamily = Inter,
    letterSpacing = (-0.01).em,
    textAlign = TextAlign.Left,
    lineHeight = 22.sp
)

val P1_Bold = TextStyle(
    fontSize = 18.sp,
    fontWeight = FontWeight.Bold,
    fontFamily = Inter,
    letterSpacing = (-0.01).em,
    textAlign = TextAlign.Left,
    lineHeight = 22.sp
)

val P2 = TextStyle(
    fontSize = 14.sp,
    fontWeight = FontWeight.Normal,
    fontFamily = Inter,
    letterSpacing = (-0.01).em,
    textAlign = TextAlign.Left,
    lineHeight = 18.sp
)

val P2_Center = TextStyle(
    fontSize = 14.sp,
    fontWeight = FontWeight.Normal,
    fontFamily = Inter,
    letterSpacing = (-0.01).em,
    textAlign = TextAlign.Center,
    lineHeight = 18.sp
)

/**
 * P2_SemiBold and P2_Bold use zero letter spacing, where P2 and P2_Center use -0.01em.
 */
val P2_SemiBold = TextStyle(
    fontSize = 14.sp,
    fontWeight = FontWeight.SemiBold,
    fontFamily = Inter,
    letterSpacing = 0.0.em,
    textAlign = TextAlign.Left,
    lineHeight = 18.sp
)

val P2_Bold = TextStyle(
    fontSize = 14.sp,
    fontWeight = FontWeight.Bold,
    fontFamily = Inter,
    letterSpacing = 0.0.em,
    textAlign = TextAlign.Left,
    lineHeight = 18.sp
)

/**
 * The small sizes from here down use slightly positive spacing: 0.009em at 12sp is about 0.108sp.
 */
val P3 = TextStyle(
    fontSize = 12.sp,
    fontWeight = FontWeight.Normal,
    fontFamily = Inter,
    letterSpacing = 0.009.em,
    textAlign = TextAlign.Left,
    lineHeight = 16.sp
)

/**
 * W400 equals FontWeight.Normal, so this copy carries the same values as P3.
 */
val P3_Light = P3.copy(
    fontWeight = FontWeight.W400
)

val P3_SemiBold = TextStyle(
    fontSize = 12.sp,
    fontWeight = FontWeight.SemiBold,
    fontFamily = Inter,
    letterSpacing = 0.009.em,
    textAlign = TextAlign.Left,
    lineHeight = 16.sp
)

/**
 * Sets no textAlign, and its line height equals the font size. The color white55 comes from the
 * theme package.
 */
val P3_Knockout = TextStyle(
    fontSize = 12.sp,
    fontWeight = FontWeight.Medium,
    fontFamily = Knockout,
    letterSpacing = 0.009.em,
    lineHeight = 12.sp,
    color = white55
)

val P4 = TextStyle(
    fontSize = 10.sp,
    fontWeight = FontWeight.Normal,
    fontFamily = Inter,
    letterSpacing = 0.009.em,
    textAlign = TextAlign.Left,
    lineHeight = 14.sp
)

val P4_SemiBold = TextStyle(
    fontSize = 10.sp,
    fontWeight = FontWeight.SemiBold,
    fontFamily = Inter,
    letterSpacing = 0.009.em,
    textAlign = TextAlign.Left,
    lineHeight = 14.sp
)

val P4_Strong = TextStyle(
    fontSize = 10.sp,
    fontWeight = FontWeight.Medium,
    fontFamily = Inter,
    letterSpacing = 0.009.em,
    textAlign = TextAlign.Left,
    lineHeight = 14.sp
)

val P5 = TextStyle(
    fontSize = 8.sp,
    fontWeight = FontWeight.Normal,
    fontFamily = Inter,
    letterSpacing = 0.009.em,
    textAlign = TextAlign.Left,
    lineHeight = 12.sp
)

/**
 * The inactive and active tab styles differ only in weight, so switching a tab between them keeps
 * its size and line height.
 */
val tab_inactive = TextStyle(
    fontSize = 16.sp,
    fontWeight = FontWeight.Normal,
    fontFamily = Inter,
    letterSpacing = (-0.01).em,
    textAlign = TextAlign.Left,
    lineHeight = 20.sp
)

val tab_active = TextStyle(
    fontSize = 16.sp,
    fontWeight = FontWeight.SemiBold,
    fontFamily = Inter,
    letterSpacing = (-0.01).em,
    textAlign = TextAlign.Left,
    lineHeight = 20.sp
)

val large_tab_inactive = Headline_H5

/**
 * Refers to the same style object as the inactive tab, so large tabs look the same in both states
 * unless the caller changes the style.
 */
val large_tab_active = large_tab_inactive

/**
 * Only h1 reuses a constant from above. The other slots are defined inline and differ from the
 * constants with similar names; for example, h3 here is 22sp Bold, while H3 is 32sp Light.
 * Material slots that are not passed, such as overline, keep the library defaults.
 */
val typography = Typography(

    h1 = H1,

    h2 = TextStyle(
        fontSize = 26.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = Inter
    ),

    h3 = TextStyle(
        fontSize = 22.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = Inter
    ),

    h4 = TextStyle(
        fontSize = 17.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = InterText
    ),

    h5 = TextStyle(
        fontSize = 15.sp,
        fontWeight = FontWeight.Light,
        fontFamily = InterText
    ),

    h6 = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = InterText,
    ),

    subtitle1 = TextStyle(
        fontSize = 10.sp,
        fontWeight = FontWeight.Light,
        fontFamily = InterText
    ),
    subtitle2 = TextStyle(
        fontSize = 8.sp,
        fontWeight = FontWeight.Light,
        fontFamily = InterText
    ),

    body1 = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Inter,
    ),
    body2 = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Light,
        fontFamily = Inter,
    ),

    button = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.W500,
        fontFamily = Inter
    ),

    caption = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Light,
        fontFamily = InterText,
        lineHeight = 16.sp
    ),
)

// Scales the font size to the screen width, never below 8sp
@Composable
@JvmName("getResized")
fun TextStyle.resized() = copy(
    fontSize = max(getWReDp(fontSize.value).value, 8f).sp
)

/**
 * The when expression has no else branch, so adding a TypographyModel value breaks compilation
 * until it gets a branch. HEADLINE_H5 maps to H5 rather than Headline_H5, which holds the same
 * values. NONE falls back to P3.
 */
fun TypographyModel.style() = when (this) {
    TypographyModel.P2 -> P2
    TypographyModel.P2_SEMIBOLD -> P2_SemiBold
    TypographyModel.P3 -> P3
    TypographyModel.P4 -> P4
    TypographyModel.P5 -> P5
    TypographyModel.H5 -> H5
    TypographyModel.HEADLINE_H5 -> H5
    TypographyModel.H3 -> H3
    TypographyModel.H4 -> H4
    TypographyModel.NONE -> P3
    TypographyModel.P3_SEMIBOLD -> P3_SemiBold
    TypographyModel.P4_STRONG -> P4_Strong
}

/**
 * SMALL, REGULAR and LARGE match the P3, P2 and P1 sizes of 12, 14 and 18sp. NONE yields
 * TextUnit.Unspecified, which Compose treats as "no size set", so the size comes from the
 * surrounding style.
 */
fun FontSize.toTextUnit() = when (this) {
    FontSize.SMALL -> 12.sp
    FontSize.REGULAR -> 14.sp
    FontSize.LARGE -> 18.sp
    FontSize.NONE -> TextUnit.Unspecified
}
