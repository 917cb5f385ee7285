/*
 * Holds the footer text styles and the Material 3 typography. typography3 gives bodyLarge its own
 * 16 sp Inter style with 20 sp lines, fills the other listed slots with the app's existing styles,
 * and leaves the remaining slots at Material 3 defaults.
 */
package com.welbezo.fanapp.design.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp

/** Text styles shared by footers: plain gray text and its underlined, link-like form. */
object TextStyles {
    val footerStyle: TextStyle = P3.copy(color = FooterGray)

    /**
     * The same font and FooterGray as footerStyle, plus an underline.
     */
    val footerUnderlineStyle: TextStyle = footerStyle.copy(textDecoration = TextDecoration.Underline)
}

/** Material 3 typography in the app's font, used by [compose.Fbg3Theme]. */
val typography3 = Typography(
    bodyLarge = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Inter,
        lineHeight = 20.sp,
    ),
    bodyMedium = P2,
    bodySmall = P3,
    titleLarge = H5,
    headlineSmall = H4,
    labelLarge = P2_SemiBold,
)
