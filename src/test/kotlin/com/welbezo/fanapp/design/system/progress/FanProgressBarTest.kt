/*
 * Composes FanProgressBar with a fixed progress and turns its label on and off through Compose
 * state; the label's text must appear only while showLabel is true.
 */
package com.welbezo.fanapp.design.system.progress

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.unit.dp
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FanProgressBarTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun labelShowsTheRawPercentageOnlyWhenAsked() {
        // Held in Compose state that is read during composition, so the assignment below
        // recomposes the bar.
        var label by mutableStateOf(true)
        compose.setContent {
            FanProgressBar(
                modifier = Modifier.fillMaxWidth().height(20.dp),
                backgroundColor = Color.Gray,
                foregroundColor = Brush.horizontalGradient(listOf(Color.Red, Color.Blue)),
                progress = 42.5f,
                showLabel = label,
            )
        }
        compose.onNodeWithText("42.5 %").assertIsDisplayed()
        label = false
        // The test rule waits for recomposition before the assertion, so the label is already
        // gone.
        compose.onNodeWithText("42.5 %").assertDoesNotExist()
    }
}
