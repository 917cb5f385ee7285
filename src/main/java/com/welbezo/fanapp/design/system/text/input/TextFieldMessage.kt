/*
 * Shows a text field's helper or alert message as a row of small, dimmed text, with an optional
 * alert icon in front. Nothing is drawn when the message has no value. A preview renders it once
 * for each case from the message parameter provider.
 */
package com.welbezo.fanapp.design.system.text.input

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.welbezo.fanapp.design.system.icon.AlertIcon
import com.welbezo.fanapp.design.system.icon.AlertIconType
import com.welbezo.fanapp.design.system.preview.PreviewBox
import com.welbezo.fanapp.design.system.text.input.model.LimitInputMessageParams
import com.welbezo.fanapp.design.system.text.input.model.TextFieldMessageData

@Composable
fun TextFieldMessage(message: TextFieldMessageData) {
    // A null value skips the whole row, so the icon never shows without text.
    message.value?.let { value ->
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Neutral messages get no icon and no gap, so the text starts at the row's left edge.
            if (message.icon != AlertIconType.Neutral) {
                // The icon is centered vertically even though the row aligns its children to the
                // top.
                AlertIcon(
                    type = message.icon,
                    modifier = Modifier
                        .align(alignment = Alignment.CenterVertically),
                    tint = message.iconTint,
                )
                Spacer(modifier = Modifier.size(12.dp))
            }
            // Text alpha stays at 0.75 whatever the icon or its tint.
            Text(
                text = value,
                color = MaterialTheme.colors.onBackground.copy(alpha = 0.75f),
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 16.sp,
            )
        }
    }
}

@Preview
@Composable
fun TextFieldMessagePreview(
    @PreviewParameter(LimitInputMessageParams::class) message: TextFieldMessageData
) {
    PreviewBox { TextFieldMessage(message) }
}
