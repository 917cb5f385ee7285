/*
 * Renders a single-line numeric input that caps entries at maxValue. It draws the value followed
 * by a hint through HintedVisualTransformation, so an empty field shows "0" plus the hint. The
 * caller owns the text: each edit is filtered and handed to onChangeValue, and only the value
 * passed back in is shown. Below the field come a divider that follows focus, a 12dp gap and the
 * caller's message slot.
 */
package com.welbezo.fanapp.design.system.text.input.hinted

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import com.welbezo.fanapp.design.system.text.input.TextFieldDivider
import com.welbezo.fanapp.design.system.text.input.inputTextColor
import com.welbezo.fanapp.design.theme.H1

@Composable
fun HintedNumberTextField(
    modifier: Modifier = Modifier,
    message: @Composable ColumnScope.() -> Unit,
    value: String,
    enabled: Boolean,
    onChangeValue: (String) -> Unit,
    onDone: () -> Unit,
    hint: String,
    maxValue: Int)
{
    val focusRequester = FocusRequester()
    val isFocused = remember { mutableStateOf(false) }

    // Keyed on Unit, so focus is requested once when the field enters composition, not on each
    // recomposition.
    LaunchedEffect(key1 = Unit) {
        focusRequester.requestFocus()
    }

    // This is the number of digits allowed; for example, maxValue 500 gives 3.
    val maxLength = maxValue.toString().length

    Column(modifier = modifier) {
        // The text colour is at half alpha when the field is disabled or empty, so the "0"
        // placeholder looks dimmed.
        BasicTextField(
            value = value,
            onValueChange = { new ->
                val current: String = when {
                    // A lone "0" is rejected by keeping the previous value, so the field never
                    // holds just zero; clearing it to empty is allowed.
                    new == "0" -> value
                    new.isEmpty() -> new
                    new.length <= maxLength -> {
                        val number = new.toIntOrNull() ?: 0
                        // With maxValue 500, "75" passes, "750" becomes "500", and a fourth digit
                        // is dropped by keeping the old value.
                        if (number > maxValue) maxValue.toString() else  new
                    }
                    else -> value
                }
                onChangeValue(current)
            },
            modifier = Modifier
                .fillMaxWidth()
                .focusRequester(focusRequester)
                .onFocusChanged { isFocused.value = it.isFocused },
            enabled = enabled,
            readOnly = false,
            textStyle = H1.copy(color = inputTextColor(if (enabled && value.isNotEmpty()) 1f else 0.5f)),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.NumberPassword, imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(onDone = { onDone() }),
            singleLine = true,
            maxLines = 1,
            minLines = 1,
            visualTransformation = HintedVisualTransformation(
                postfix = hint,
                maxLength
            ),
            cursorBrush = SolidColor(MaterialTheme.colors.onBackground)
        )

        // The focus flag is set by onFocusChanged above, so the divider follows the field's focus.
        TextFieldDivider(isFocused.value)

        Spacer(modifier = Modifier.size(12.dp))
        message()
    }
}
