/*
 * Shows typed characters through a mask whose '#' slots take input and whose other characters are
 * separators, such as "##/##/####". filter builds the displayed text, and an offset mapping
 * computed from the mask alone moves cursor positions between typed and displayed text.
 */
package com.welbezo.fanapp.utils

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import kotlin.math.absoluteValue

class MaskDateVisualTransformation(private val mask: String) : VisualTransformation {

    /**
     * Mask positions holding separators; for "##/##/####" these are 2 and 5.
     */
    private val separatorIndices =
        mask.indices.filterNot { index -> mask[index] == '#' }

    // Inserts the mask's separator characters ahead of each typed character
    override fun filter(text: AnnotatedString): TransformedText {
        var out = ""
        var maskIndex = 0
        // Separators are emitted only before a following character, so "1225" becomes "12/25" with
        // no trailing slash, and characters past the end of the mask are appended with no
        // separators.
        text.forEach { char ->
            while (separatorIndices.contains(maskIndex)) {
                out += mask[maskIndex]
                maskIndex++
            }
            out += char
            maskIndex++
        }
        return TransformedText(
            text = AnnotatedString(out),
            offsetMapping = mask.createOffsetMapping()
        )
    }

    private fun String.createOffsetMapping(): OffsetMapping {
        return object : OffsetMapping {
            override fun originalToTransformed(offset: Int): Int {
                val absoluteOffset = offset.absoluteValue
                if (absoluteOffset == 0) return 0

                // Counts '#' slots along the mask until offset is reached; offset 3 reaches the
                // third slot at index 3 and returns 4.
                var count = 0
                this@createOffsetMapping.forEachIndexed { index, char ->
                    if (char == '#') count++

                    if (count >= absoluteOffset) {
                        return index + 1
                    }
                }
                return this@createOffsetMapping.length + 1
            }

            override fun transformedToOriginal(offset: Int): Int {
                // Counts the slots among the first offset mask characters; displayed offset 3
                // covers "##/" and maps back to 2.
                return this@createOffsetMapping
                    .take(offset.absoluteValue)
                    .count { it == '#' }
            }
        }
    }
}
