package com.welbezo.fanapp.utils

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

import com.welbezo.fanapp.design.system.util.removeDollar

import java.text.DecimalFormat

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
        // A separator goes before each of these indices of the text without its dollar sign; the
        // amount may hold a dollar sign or decimals, as the payout does.
        val separatorIndices = pattern.findAll(currencyWithoutSymbol).map { it.range.first }.toList()

        return TransformedText(
            AnnotatedString(outputText),
            object : OffsetMapping {

                override fun originalToTransformed(offset: Int): Int {
                    // The symbol, the characters before the cursor less any dollar sign, and the
                    // separators that come before the cursor position.
                    val kept = text.text.take(offset).removeDollar().length
                    return currencySymbol.length + kept + separatorIndices.count { it <= kept }
                }

                override fun transformedToOriginal(offset: Int): Int {
                    // Inverse of the forward mapping: the first original offset that maps at or
                    // past this one, kept within the original text.
                    return (0..text.length).firstOrNull { originalToTransformed(it) >= offset }
                        ?: text.length
                }
            }
        )
    }
}
