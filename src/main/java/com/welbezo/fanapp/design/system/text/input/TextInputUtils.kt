/*
 * Computes a font size at which a single line of text fits a given width. The private helper
 * measures the text's max intrinsic width at one candidate size, using the current density and a
 * font resolver built from the context. getResizedText calls it repeatedly, so it must run inside
 * composition.
 */
package com.welbezo.fanapp.design.system.text.input

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.ParagraphIntrinsics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.createFontFamilyResolver
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times

@Composable
private fun createParagraphIntrinsics(text: String, style: TextStyle, fontSize: TextUnit): ParagraphIntrinsics {
    return ParagraphIntrinsics(
        text = text,
        style = style.copy(fontSize = fontSize),
        density = LocalDensity.current,
        fontFamilyResolver = createFontFamilyResolver(
            LocalContext.current
        )
    )
}

@Composable
fun getResizedText(
    displayText: String,
    style: TextStyle,
    width: Dp,
    fontSize: TextUnit
): TextUnit {

    val horizontalPadding = 16.dp
    // 16dp is taken off each side, so a 200dp width leaves 168dp for the text.
    val maxWidth = width - 2 * horizontalPadding

    var resultFontSize = fontSize

    var intrinsics = createParagraphIntrinsics(
        text = displayText,
        style = style,
        fontSize = resultFontSize
    )

    var maxWidthInPixel: Float

    with(LocalDensity.current) {
        maxWidthInPixel = maxWidth.toPx()
    }

    // Shrink the font by 10% until the text fits the available width
    while (intrinsics.maxIntrinsicWidth > maxWidthInPixel) {
        // Each pass multiplies the size and measures again, e.g. 20sp, then 18sp, then 16.2sp,
        // until the text fits; text that already fits returns fontSize unchanged.
        resultFontSize = resultFontSize * 0.9f
        intrinsics = createParagraphIntrinsics(
            text = displayText,
            style = style,
            fontSize = resultFontSize
        )
    }

    return resultFontSize
}
