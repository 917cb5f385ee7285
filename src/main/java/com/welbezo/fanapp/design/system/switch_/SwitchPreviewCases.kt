/*
 * Supplies the four combinations of checked and enabled that drive the switch preview, with one
 * SwitchPreviewCases for each combination.
 */
package com.welbezo.fanapp.design.system.switch_

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

/**
 * Each instance is one preview input: whether the switch is on and whether it accepts input.
 */
data class SwitchPreviewCases(
    val checked: Boolean,
    val enabled: Boolean,
)

class SwitchPreviewCasesParams :
    PreviewParameterProvider<SwitchPreviewCases> {
    /**
     * The order of this sequence sets the order in which the previews appear.
     */
    override val values: Sequence<SwitchPreviewCases> =
        sequenceOf(
            SwitchPreviewCases(
                checked = true, enabled = true
            ),
            SwitchPreviewCases(
                checked = true, enabled = false
            ),
            SwitchPreviewCases(
                checked = false, enabled = true
            ),
            SwitchPreviewCases(
                checked = false, enabled = false
            )
        )
}
