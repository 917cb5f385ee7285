/*
 * Feeds switch previews every pairing of checked and enabled, four cases in all.
 */
package com.welbezo.fanapp.design.system.switch_

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

class SwitchPreviewCasesParams : PreviewParameterProvider<SwitchPreviewCases> {

    private val booleanValues = sequenceOf(true, false)

    /**
     * Enabled varies slowest, so the first case is checked and enabled.
     */
    override val values =
        booleanValues
            .flatMap { enabled ->
                booleanValues.map { checked -> SwitchPreviewCases(checked, enabled) }
            }
}
