/*
 * Renders SimpleAlertDialog with fixed sample text inside PreviewBox, only for the IDE preview.
 */
package com.welbezo.fanapp.design.system.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import com.welbezo.fanapp.design.system.preview.PreviewBox

@Composable
@Preview
private fun SimpleAlertDialogPreview() {
    PreviewBox {
        SimpleAlertDialog(
            "Title", "Message",
        )
    }
}
