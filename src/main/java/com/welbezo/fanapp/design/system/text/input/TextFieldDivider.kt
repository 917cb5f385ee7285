/*
 * Draws a divider in the theme's onBackground color, faded when the field is disabled.
 */
package com.welbezo.fanapp.design.system.text.input

import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable

@Composable
fun TextFieldDivider(enabled: Boolean) {
    // A disabled field drops the divider to a quarter opacity.
    val alphas = if (enabled) 1f else 0.25f
    Divider(
        color = MaterialTheme.colors.onBackground.copy(alpha = alphas),
    )
}
