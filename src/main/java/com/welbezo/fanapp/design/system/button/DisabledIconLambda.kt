/*
 * Draws the filled Done material icon as the content of the second disabled button in the box
 * preview.
 */
package com.welbezo.fanapp.design.system.button

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.runtime.Composable

internal object DisabledIconLambda {

    @Composable
    fun renderDisabledIcon(scope: ButtonScope) {
        Icon(
            imageVector = Icons.Filled.Done,
            contentDescription = null
        )
    }
}
