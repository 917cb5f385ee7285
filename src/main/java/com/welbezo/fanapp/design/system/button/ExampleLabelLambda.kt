/*
 * Draws white "Example" text as the RowScope content that the outlined preview passes to
 * Button.Outlined.
 */
package com.welbezo.fanapp.design.system.button

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal object ExampleLabelLambda {

    @Composable
    fun renderExampleLabel(scope: RowScope) {
        Text("Example", color = Color.White)
    }
}
