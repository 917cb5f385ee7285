/*
 * Renders the disabled box preview: a column with two Button.Disabled calls, one showing a loading
 * indicator as content and one showing a Done icon.
 */
package com.welbezo.fanapp.design.system.button

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import com.welbezo.fanapp.design.system.preview.PreviewBoxScope

internal object DisabledBoxPreviewLambda {

    @Composable
    fun renderDisabledBoxPreview(scope: PreviewBoxScope) {
        // Places the two buttons 16 dp apart, aligned to the start edge.
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Button.Disabled(content = ComposableSingletonsButtonKt.disabledIndicator)
            Button.Disabled(content = ComposableSingletonsButtonKt.disabledIcon)
        }
    }
}
