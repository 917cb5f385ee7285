/*
 * Holds three fixed composable lambdas for the update dialog: the label of the update-now button,
 * the label of the later action, and a preview that renders the dialog.
 */
package com.welbezo.fanapp.update

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.welbezo.fanapp.R
import com.welbezo.fanapp.design.system.button.Button
import com.welbezo.fanapp.design.system.button.ButtonScope
import com.welbezo.fanapp.design.system.preview.PreviewBoxScope
import com.welbezo.fanapp.design.theme.P2_SemiBold

object ComposableSingletonsUpdateDialog {
    /**
     * Runs in ButtonScope; with(Button) brings the design system's ButtonText into reach, which is
     * given the localized update-now string.
     */
    internal val updateNowLabel: @Composable ButtonScope.() -> Unit = {
        with(Button) {
            ButtonText(stringResource(R.string.update_dialog_now_action))
        }
    }

    /**
     * Plain Text rather than ButtonText, so its whole look is set here: white, P2_SemiBold, 16 dp
     * padding on every side.
     */
    internal val laterLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.update_dialog_later_action),
            modifier = Modifier.padding(16.dp),
            color = Color.White,
            style = P2_SemiBold
        )
    }

    /**
     * Renders UpdateDialog with true as its first argument inside a PreviewBoxScope.
     */
    internal val preview: @Composable PreviewBoxScope.() -> Unit = {
        UpdateDialog(true)
    }
}
