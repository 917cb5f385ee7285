/*
 * Describes the message line under a text field. When no icon is given it uses the Neutral alert
 * type, drawn in that type's own color because iconTint is null.
 */
package com.welbezo.fanapp.design.system.text.input.model

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.welbezo.fanapp.design.system.icon.AlertIcon
import com.welbezo.fanapp.design.system.icon.AlertIconTint
import com.welbezo.fanapp.design.system.icon.AlertIconType

/**
 * A message under a text field: its text (nothing is shown when null) and the [AlertIcon] before
 * it.
 */
data class TextFieldMessageData(
    val value: String?,
    val icon: AlertIconType = AlertIconType.Neutral,
    val iconTint: AlertIconTint? = null,
)

/** Messages of an input with a length limit, one per kind, for previews. */
class LimitInputMessageParams : PreviewParameterProvider<TextFieldMessageData> {
    /**
     * Four samples, one per alert type, so a preview shows every icon and color that a
     * length-limit message can take.
     */
    override val values: Sequence<TextFieldMessageData> = sequenceOf(
        TextFieldMessageData("12/30 characters"),
        TextFieldMessageData("28/30 characters", AlertIconType.Caution),
        TextFieldMessageData("30/30 characters, the limit", AlertIconType.Error),
        TextFieldMessageData("Looks good", AlertIconType.Success),
    )
}
