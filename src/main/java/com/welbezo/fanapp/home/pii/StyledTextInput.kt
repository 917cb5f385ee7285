/*
 * Renders one single-line text field with a label from a string resource, all within Fbg3Theme. It
 * keeps no state of its own, so the caller owns the TextFieldValue and must pass back each value
 * it receives. Typed edits and autofill results both go through onValueChange. Autofill supplies
 * only plain text, which is wrapped in a new TextFieldValue, so any earlier selection is dropped.
 */
package com.welbezo.fanapp.home.pii

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.welbezo.fanapp.design.system.text.input.autoFill
import com.welbezo.fanapp.design.theme.compose.Fbg3Theme
import com.welbezo.fanapp.design.theme.errorRed
import com.welbezo.fanapp.design.theme.gray200
import com.welbezo.fanapp.design.theme.InterText

/**
 * Displays the field for the given value. labelResId must name a valid string resource, because it
 * is resolved on every composition. autofillType is the only autofill hint registered for the
 * field. A null placeholder shows none. isError turns the indicator errorRed.
 */
@Suppress("LongParameterList")
@Composable
fun StyledTextInput(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    placeholder: @Composable (() -> Unit)? = null,
    @StringRes labelResId: Int,
    isError: Boolean = false,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    autofillType: AutofillType,
) {
    // Everything below is drawn under Fbg3Theme, so theme-driven defaults come from it, while the
    // explicit colours set below still take precedence.
    Fbg3Theme {
        // The Row fills the space it is given. Its Top alignment is overridden for the field,
        // which aligns itself to Bottom.
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The container is transparent in the focused, unfocused and error states, so the
            // parent background shows through. Only the indicator, cursor and label colours are
            // changed, and the field is at least 64dp tall.
            TextField(
                value = value,
                onValueChange = onValueChange,
                textStyle = TextStyle(fontWeight = FontWeight.Light, fontSize = 16.sp, fontFamily = InterText),
                label = {
                    Text(
                        text = stringResource(labelResId),
                        modifier = Modifier,
                    )
                },
                modifier =
                    Modifier
                        .fillMaxSize()
                        .defaultMinSize(minHeight = 64.dp)
                        .align(Alignment.Bottom)
                        .autoFill(
                            autofillTypes = listOf(autofillType),
                            onFill = {
                                onValueChange(
                                    TextFieldValue(
                                        text = it,
                                    ),
                                )
                            },
                        ),
                placeholder = placeholder,
                isError = isError,
                visualTransformation = visualTransformation,
                keyboardOptions = keyboardOptions,
                singleLine = true,
                colors = TextFieldDefaults.colors(
                    focusedContainerColor = Color.Transparent,
                    unfocusedContainerColor = Color.Transparent,
                    errorContainerColor = Color.Transparent,
                    cursorColor = gray200,
                    errorIndicatorColor = errorRed,
                    unfocusedLabelColor = Color.White,
                ),
            )
        }
    }
}
