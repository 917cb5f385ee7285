package com.welbezo.fanapp.design.system.dialog

import androidx.annotation.StringRes
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties

import com.welbezo.fanapp.design.system.R
import com.welbezo.fanapp.design.system.preview.FbgPreviews
import com.welbezo.fanapp.design.system.preview.PreviewBox
import com.welbezo.fanapp.design.theme.black
import com.welbezo.fanapp.design.theme.compose.Fbg3Theme
import com.welbezo.fanapp.design.theme.fanFiveDailyBlue
import com.welbezo.fanapp.design.theme.gray300

/**
 * Fbg alert dialog component.
 *
 * @param onConfirm used as the Confirm function. The confirmation button handler. Does nothing by default.
 * @param onDismiss used as the Dismiss/Cancel function. Handles dismiss requests and the optional dismiss button.
 * Does nothing by default.
 * @param dismissible flag that determines if the dialog can be dismissed by back press or by clicking outside.
 * true by default.
 * @param confirmText the CTA text, the generic OK string by default.
 * @param dismissText the optional CTA text, i.e. "CANCEL", "NOT NOW", "REMIND ME LATER", etc.
 * The dismiss button is not shown when it is null or empty. null by default.
 */
@Composable
public fun SimpleAlertDialog(
    title: String? = stringResource(id = R.string.dialog_generic_error_title),
    msg: String,
    onConfirm: () -> Unit = { },
    onDismiss: () -> Unit = { },
    dismissible: Boolean = true,
    confirmText: String? = stringResource(id = R.string.dialog_generic_ok),
    dismissText: String? = null,
) {
    // Fbg3Theme wraps the dialog so the Text and TextButton inside pick up the design-system
    // theme.
    Fbg3Theme {
        val shape = RoundedCornerShape(8.dp)
        // Both flags follow dismissible, so a non-dismissible dialog can be left only through its
        // buttons, or through the dismiss button when one is shown.
        val properties =
            DialogProperties(
                dismissOnBackPress = dismissible,
                dismissOnClickOutside = dismissible
            )

        // onDismissRequest and the dismiss button share onDismiss, so back press, outside click
        // and the dismiss button all run the same handler. When dismissible is false, only the
        // button can trigger it.
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = {
                TextButton(onClick = onConfirm) {
                    // A null confirmText still renders the confirm button, but with an empty
                    // label.
                    Text(
                        text = confirmText.orEmpty(),
                        color = fanFiveDailyBlue,
                    )
                }
            },
            dismissButton = {
                if (!dismissText.isNullOrEmpty()) {
                    // the dismiss button is only shown when a dismissText is provided.
                    TextButton(onClick = onDismiss) {
                        // dismissText is smart-cast to non-null here by the isNullOrEmpty check
                        // above.
                        Text(
                            text = dismissText,
                            color = fanFiveDailyBlue,
                        )
                    }
                }
            },
            title = {
                Text(
                    text = title.orEmpty(),
                    color = black,
                )
            },
            text = {
                Text(text = msg, color = black)
            },
            shape = shape,
            containerColor = gray300,
            properties = properties,
        )
    }
}

@FbgPreviews
@Composable
public fun SimplerAlertDialoPreview() {
    PreviewBox {
        SimpleAlertDialog("Title", "Uh-oh! Under age")
    }
}

/**
 * Resolves both ids with stringResource during composition, keeping the default title, the generic
 * OK text and no dismiss button. Neither dismissible nor either text can be set here, so the
 * dialog is always dismissible.
 */
@Composable
public fun SimpleAlertDialog(
    @StringRes titleId: Int,
    @StringRes msgId: Int,
    onConfirm: () -> Unit = { },
    onDismiss: () -> Unit = { },
) {
    SimpleAlertDialog(
        title = stringResource(id = titleId),
        msg = stringResource(id = msgId),
        onConfirm = onConfirm,
        onDismiss = onDismiss,
    )
}
