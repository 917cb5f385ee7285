/*
 * Supplies a fixed sample message, "Bottom text", shaped like the ColumnScope message slot of
 * HintedNumberTextField.
 */
package com.welbezo.fanapp.design.system.text.input.hinted

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

import com.welbezo.fanapp.design.system.text.input.TextFieldMessage
import com.welbezo.fanapp.design.system.text.input.model.TextFieldMessageData

object HintedNumberBottomMessage {
    @Composable
    fun ColumnScope.content() {
        TextFieldMessage(TextFieldMessageData("Bottom text"))
    }
}
