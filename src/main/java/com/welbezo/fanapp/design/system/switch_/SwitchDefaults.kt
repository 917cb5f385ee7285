/*
 * Builds the switch colors for the design system's Material Switch from the theme's onBackground
 * color and the two settings toggle track colors, and previews them. The disabled states reuse the
 * same four colors, each darkened by scaling its red, green and blue channels by 0.4. For example,
 * a channel of 0.5 becomes 0.2, so a disabled switch keeps its hue and alpha but looks dimmer. The
 * preview draws one Switch for each case that SwitchPreviewCasesParams supplies.
 */
package com.welbezo.fanapp.design.system.switch_

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.SwitchColors
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import com.welbezo.fanapp.design.theme.settingsToggleChecked
import com.welbezo.fanapp.design.theme.settingsToggledUnchecked
import com.welbezo.fanapp.design.theme.compose.FbgTheme

// Scales the red, green and blue channels by the given rate, keeping alpha.
private fun Color.darken(rate: Float): Color =
    copy(red = red * rate, green = green * rate, blue = blue * rate)

/**
 * Switch colors that use the onBackground thumb and the settings toggle tracks,
 * darkened when the switch is disabled.
 */
@Composable
fun SwitchDefaults.colorsIgnoringTheme(): SwitchColors =
    SwitchDefaults.colors(
        checkedThumbColor = MaterialTheme.colors.onBackground,
        uncheckedThumbColor = MaterialTheme.colors.onBackground,
        checkedTrackColor = settingsToggleChecked,
        uncheckedTrackColor = settingsToggledUnchecked,
        disabledCheckedThumbColor = MaterialTheme.colors.onBackground.darken(0.4f),
        disabledUncheckedThumbColor = MaterialTheme.colors.onBackground.darken(0.4f),
        disabledCheckedTrackColor = settingsToggleChecked.darken(0.4f),
        disabledUncheckedTrackColor = settingsToggledUnchecked.darken(0.4f),
    )

/**
 * This runs once per case from SwitchPreviewCasesParams, which gives four previews covering every
 * checked and enabled combination.
 */
@Composable
@Preview
fun SwitchIgnoringThemePreview(
    @PreviewParameter(SwitchPreviewCasesParams::class) data: SwitchPreviewCases
) {
    // FbgTheme has to wrap the switch so that MaterialTheme.colors.onBackground, read inside
    // colorsIgnoringTheme, resolves to this theme's value.
    FbgTheme {
        Box(modifier = Modifier.padding(16.dp), contentAlignment = Alignment.TopStart) {
            // The empty onCheckedChange keeps each preview in the fixed state of its case, and the
            // cases with enabled false show the darkened colors.
            Switch(
                checked = data.checked,
                onCheckedChange = { },
                enabled = data.enabled,
                colors = SwitchDefaults.colorsIgnoringTheme()
            )
        }
    }
}
