/*
 * Displays the typed text, cut to maxLength characters, followed by a space and the postfix, and
 * shows "0" when nothing is typed; for example, "42" with postfix "kg" displays "42 kg".
 */
package com.welbezo.fanapp.design.system.text.input.hinted

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

class HintedVisualTransformation(
    private val postfix: String,
    private val maxLength: Int
) : VisualTransformation {

    override fun filter(text: AnnotatedString): TransformedText {
        val replacedText = text.text.take(maxLength)
        val notNullText = if (replacedText.isNotEmpty()) {
            replacedText
        } else {
            "0"
        }
        val resultText = "${notNullText} $postfix"
        // The mapping receives the cut text rather than "0", so it can detect the empty case and
        // pin the cursor.
        val transformed = TransformedText(
            AnnotatedString(resultText),
            HintedOffsetMapping(
                original = replacedText,
                transformed = resultText
            )
        )
        return transformed
    }
}
