/*
 * Compose tests of the design system's buttons under FbgTheme: a positive button shows its text
 * and runs its action once per click, and a disabled button shows its text but is not enabled.
 */
package com.welbezo.fanapp.design.system.button

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.welbezo.fanapp.design.theme.compose.FbgTheme
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ButtonTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun positiveButtonShowsItsTextAndRunsItsActionOnClick() {
        var clicks = 0
        compose.setContent {
            FbgTheme {
                Button.Positive(onClick = { clicks++ }) {
                    // ButtonText is reached through the Button object's scope, hence the with.
                    with(Button) { ButtonText("Continue") }
                }
            }
        }
        compose.onNodeWithText("Continue").assertIsDisplayed().performClick()
        // One click must call onClick exactly once.
        assertEquals(1, clicks)
    }

    @Test
    fun disabledButtonCannotBePressed() {
        compose.setContent {
            FbgTheme {
                Button.Disabled {
                    with(Button) { ButtonText("Working") }
                }
            }
        }
        // The text is found in the unmerged tree, where it is its own node; the enabled check then
        // uses the merged node, which carries the button's semantics.
        compose.onNodeWithText("Working", useUnmergedTree = true).assertIsDisplayed()
        compose.onNodeWithText("Working").assertIsNotEnabled()
    }
}
