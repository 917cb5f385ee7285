/*
 * Shows typed text in upper case, while the value held by the field stays as typed.
 */
package com.welbezo.fanapp.utils

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.toUpperCase

class MaskUppercaseVisualTransformation : VisualTransformation {
    /**
     * Cursor offsets pass through the identity mapping unchanged.
     */
    override fun filter(text: AnnotatedString): TransformedText =
        TransformedText(text.toUpperCase(), OffsetMapping.Identity)
}
