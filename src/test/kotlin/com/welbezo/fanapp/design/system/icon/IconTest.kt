/*
 * Renders a clock icon and an AlertIcon for every entry in alertIconTypes inside FbgTheme, then
 * checks that each one is on screen by its content description.
 */
package com.welbezo.fanapp.design.system.icon

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Icon
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import com.welbezo.fanapp.design.theme.compose.FbgTheme
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class IconTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun iconsAndTheAlertIconOfEachTypeRender() {
        compose.setContent {
            FbgTheme {
                Column {
                    Icon(ClockIcon.VectorIcon(), contentDescription = "clock")
                    // Every type in alertIconTypes is drawn, but only the four descriptions below
                    // are checked, so a type beyond those four is drawn without a check.
                    alertIconTypes.forEach { AlertIcon(type = it) }
                }
            }
        }
        compose.onNodeWithContentDescription("clock").assertIsDisplayed()
        listOf("Neutral", "Caution", "Error", "Success").forEach {
            compose.onNodeWithContentDescription(it).assertIsDisplayed()
        }
    }
}
