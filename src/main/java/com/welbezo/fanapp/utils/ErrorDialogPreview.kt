/*
 * Preview that draws ErrorDialog with sample title, message and button text; dismissing it calls a
 * function that does nothing.
 */
package com.welbezo.fanapp.utils

import androidx.compose.runtime.Composable

import com.welbezo.fanapp.design.system.preview.PreviewBoxScope

internal object ErrorDialogPreview {

    private fun noOpAction() { }

    @Composable
    fun PreviewBoxScope.renderPreview() {
        ErrorDialog(
            title = "Dialog Title",
            message = "Dialog Message",
            onDismiss = { noOpAction() },
            actionText = "Dialog Button"
        )

    }
}
