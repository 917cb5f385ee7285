/*
 * Renders UpdateDialog on its own inside FbgTheme and records which callback each button fires.
 * optional is Compose state, so changing it later recomposes the same dialog, and one test covers
 * both the optional form and the required form.
 */
package com.welbezo.fanapp.update

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.assertIsDisplayed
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
class UpdateDialogTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun anOptionalUpdateOffersLaterAndARequiredOneOnlyTheUpdate() {
        var optional by mutableStateOf(true)
        val actions = mutableListOf<String>()
        compose.setContent {
            FbgTheme { UpdateDialog(optional, onUpdate = { actions += "update" }, onDismiss = { actions += "later" }) }
        }
        compose.onNodeWithText("Update available").assertIsDisplayed()
        compose.onNodeWithText("Later").performClick()
        compose.onNodeWithText("Update now").performClick()
        // runOnIdle waits for the clicks to settle. The order shows that Later fired onDismiss and
        // Update now fired onUpdate. It also shows that Later did not close the dialog by itself,
        // because Update now could still be tapped.
        compose.runOnIdle { assertEquals(listOf("later", "update"), actions) }

        optional = false
        // With optional false, the Later button is gone from the tree entirely, not just disabled.
        compose.onNodeWithText("Later").assertDoesNotExist()
        compose.onNodeWithText("Update now").assertIsDisplayed()
    }
}
