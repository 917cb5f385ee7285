package com.welbezo.fanapp.welcome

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
class WelcomeBackUITest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun afterTheLogoTheTextAndContinueShowAndContinueCallsBack() {
        var continued = 0
        var cancelled = 0
        compose.setContent {
            FbgTheme { WelcomeBackUI(onCancel = { cancelled++ }, onButtonClick = { continued++ }) }
        }
        // The logo alone for 900 ms, then the text grows in over 900 ms.
        compose.mainClock.advanceTimeBy(2_000)
        compose.onNodeWithText("Welcome back").assertIsDisplayed()
        compose.onNodeWithText("Continue").assertIsDisplayed().performClick()
        compose.runOnIdle {
            assertEquals(1, continued)
            assertEquals(0, cancelled)
        }
    }
}
