/*
 * Shows a modal card with a looping loading animation above a centred title and a muted subtitle.
 * Its dismiss callback is empty, so back presses or outside taps change nothing and the dialog
 * stays until the caller stops composing LoadingDialog. The caller's DialogProperties and modifier
 * are passed through; the previews render it in light and night modes inside FbgTheme.
 */
package com.welbezo.fanapp.design.system.loading

import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.welbezo.fanapp.core.ui.resize.getWReDp
import com.welbezo.fanapp.design.system.base.Spacer
import com.welbezo.fanapp.design.theme.H5
import com.welbezo.fanapp.design.theme.neutral75
import com.welbezo.fanapp.design.theme.P2
import com.welbezo.fanapp.design.theme.resized
import com.welbezo.fanapp.design.theme.compose.FbgTheme

@Composable
fun LoadingDialog(
    title: String,
    subtitle: String,
    modifier: Modifier = Modifier,
    properties: DialogProperties = DialogProperties(),
) {
    // onDismissRequest does nothing, so hiding the dialog is up to the caller, for example by
    // composing LoadingDialog only while a loading flag is true.
    Dialog(
        onDismissRequest = {},
        properties = properties,
    ) {
        // One rounded shape is given to the Surface and also used to clip the Column, so the card
        // and its content share 8 dp corners.
        val shape = RoundedCornerShape(8.dp)
        Surface(
            modifier = modifier
                .background(
                    MaterialTheme.colors.background
                ),
            shape = shape,
            elevation = 4.dp,
        ) {
            // Only vertical padding is set, scaled through getWReDp; items stack from the top and
            // are centred horizontally.
            Column(
                Modifier
                    .padding(
                        vertical = getWReDp(24f),
                    )
                    .clip(shape),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                LoadingIndicator()
                // The same 8-unit gap separates the indicator, the title and the subtitle.
                Spacer(getWReDp(8f))
                Text(
                    text = title,
                    style = H5.resized(),
                    textAlign = TextAlign.Center,
                )
                Spacer(getWReDp(8f))
                // The subtitle uses the P2 style as is and takes the neutral75 colour from the
                // theme's colours.
                Text(
                    text = subtitle,
                    style = P2,
                    color = MaterialTheme.colors.neutral75,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}

@Preview(name = "Light mode", showBackground = true)
@Preview(name = "Dark mode", showBackground = true, uiMode = UI_MODE_NIGHT_YES)
@Composable
fun LoadingDialogPreview() {
    FbgTheme {
        LoadingDialog(
            title = "Loading...",
            subtitle = "we are loading, stay tuned"
        )
    }
}
