package com.welbezo.fanapp.utils

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

import com.welbezo.fanapp.design.system.util.removeDollar

import java.text.DecimalFormat

import kotlin.math.max

/**
 * Visual transformation to add comma separated values into a number text field
 * For example $50000 will be displayed as $50,000
 */
class CurrencyTransformation : VisualTransformation {

    override fun filter(text: AnnotatedString): TransformedText {
        val currencyWithoutSymbol = text.text.removeDollar()
        // Separator comes from the default locale, so it may not be a comma.
        val groupingSeparator = DecimalFormat().decimalFormatSymbols.groupingSeparator
        // Matches each position between digits that is followed by whole groups of three digits up
        // to the end, so "50000" gets a separator before "000".
        val pattern = "\\B(?=(?:\\d{3})+(?!\\d))".toRegex()
        val currencySymbol = "$"
        val withComma = pattern.replace(
            currencyWithoutSymbol,
            groupingSeparator.toString()
        )
        val outputText = currencySymbol + withComma

        return TransformedText(
            AnnotatedString(outputText),
            object : OffsetMapping {

                // Number of separators for a digit count, e.g. 7 digits gives 2, 3 digits gives 0,
                // 0 digits gives 0.
                private fun separatorCount(intDigitCount: Int): Int =
                    max((intDigitCount - 1) / 3, 0)

                override fun originalToTransformed(offset: Int): Int {
                    // Uses the full original length, not the cursor position, so every offset is
                    // shifted by the total separator count.
                    val intDigitCount = text.length
                    return offset + currencySymbol.length + separatorCount(intDigitCount)
                }

                override fun transformedToOriginal(offset: Int): Int {
                    val intDigitCount = text.length
                    // Inverse of the forward mapping: removes the same separator count and the
                    // symbol length.
                    return offset - separatorCount(intDigitCount) - currencySymbol.length
                }
            }
        )
    }
}
