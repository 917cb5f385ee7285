/*
 * Maps cursor offsets between the typed digits and the displayed text with its hint. With nothing
 * typed, the cursor sits after the "0" placeholder and maps back to offset 0; otherwise coerceWith
 * bounds each offset by the target string.
 */
package com.welbezo.fanapp.design.system.text.input.hinted

import androidx.compose.ui.text.input.OffsetMapping

import com.welbezo.fanapp.core.domain.util.coerceWith

class HintedOffsetMapping(
    private val original: String,
    private val transformed: String
) : OffsetMapping {

    override fun originalToTransformed(offset: Int): Int {
        return when {
            original == "" -> 1
            else -> offset.coerceWith(transformed)
        }
    }

    override fun transformedToOriginal(offset: Int): Int {
        return when {
            original == "" -> 0
            else -> offset.coerceWith(original)
        }
    }
}
