/*
 * Renders HintedNumberTextField in the app theme under Robolectric. It checks that the field shows
 * the value next to its hint, and that typed digits never push the value past maxValue. The test
 * owns the value as snapshot state. Each onChangeValue call writes it back, which recomposes the
 * field with the new text.
 */
package com.welbezo.fanapp.design.system.text.input.hinted

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextInput
import com.welbezo.fanapp.design.theme.compose.FbgTheme
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HintedNumberTextFieldTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun numberIsShownWithItsHintAndCappedAtTheMaximum() {
        // Starts empty. The field still shows 0 with its hint, as the first assertion expects.
        var value by mutableStateOf("")
        compose.setContent {
            FbgTheme {
                HintedNumberTextField(
                    message = {},
                    value = value,
                    enabled = true,
                    onChangeValue = { value = it },
                    onDone = {},
                    hint = "pts",
                    maxValue = 500,
                )
            }
        }
        compose.onNodeWithText("0 pts").assertExists()
        // Typing 734 into the empty field would give 734, which is above the maximum of 500, so
        // onChangeValue receives 500 instead.
        compose.onNode(hasSetTextAction()).performTextInput("734")
        assertEquals("500", value)
        compose.onNodeWithText("500 pts").assertExists()
        // Adding another digit to 500 would exceed the maximum again, so the value stays at 500.
        compose.onNode(hasSetTextAction()).performTextInput("1")
        assertEquals("500", value)
    }
}
