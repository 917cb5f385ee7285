/*
 * Shows the update prompt as a dialog whose dismissal depends entirely on isOptional: back
 * presses, outside taps and the later button act only when it is true, while the update button
 * always calls onUpdate. Both callbacks default to no-ops and the dialog hides nothing by itself,
 * so the caller must stop showing it.
 */
package com.welbezo.fanapp.update

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.welbezo.fanapp.R
import com.welbezo.fanapp.design.system.button.Button
import com.welbezo.fanapp.design.system.preview.FbgPreviews
import com.welbezo.fanapp.design.system.preview.PreviewBox
import com.welbezo.fanapp.design.theme.FanAppBackground
import com.welbezo.fanapp.design.theme.H3
import com.welbezo.fanapp.design.theme.P2
import com.welbezo.fanapp.design.theme.white75

/**
 * Asks the user to update the app. Only an optional update can be put off ("later", back or a tap
 * outside); a required one offers the update alone.
 */
@Composable
fun UpdateDialog(
    isOptional: Boolean,
    onUpdate: () -> Unit = {},
    onDismiss: () -> Unit = {},
) {
    Dialog(
        onDismissRequest = { if (isOptional) onDismiss() },
        properties = DialogProperties(dismissOnBackPress = isOptional, dismissOnClickOutside = isOptional),
    ) {
        // Uses a rounded 8 dp background, 16 dp padding and 16 dp spacing between title, body and
        // buttons, all centred horizontally.
        Column(
            modifier = Modifier
                .background(FanAppBackground, RoundedCornerShape(8.dp))
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(text = stringResource(R.string.update_dialog_title), color = Color.White, style = H3)
            Text(
                text = stringResource(R.string.update_dialog_body_text),
                color = white75,
                textAlign = TextAlign.Center,
                style = P2,
            )
            Button.Positive(onClick = onUpdate, content = ComposableSingletonsUpdateDialog.updateNowLabel)
            if (isOptional) {
                // Later calls onDismiss directly, the same callback that back presses and outside
                // taps reach.
                TextButton(onClick = onDismiss, content = ComposableSingletonsUpdateDialog.laterLabel)
            }
        }
    }
}

/**
 * Gives a preview entry for the design-system preview annotation, drawn inside PreviewBox.
 */
@FbgPreviews
@Composable
fun UpdateDialogPreview() = PreviewBox(content = ComposableSingletonsUpdateDialog.preview)
