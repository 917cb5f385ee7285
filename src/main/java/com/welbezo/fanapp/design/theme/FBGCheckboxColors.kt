/*
 * Implements Material CheckboxColors from fixed colors, picking one for each enabled flag and
 * toggle state. Each function wraps its choice in rememberUpdatedState, so a state change swaps
 * the color at once instead of animating it.
 */
package com.welbezo.fanapp.design.theme

import androidx.compose.material.CheckboxColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.state.ToggleableState

/** Checkbox colors for each state, without the default color animations. */
class FBGCheckboxColors(
    private val checkedCheckmarkColor: Color,
    private val uncheckedCheckmarkColor: Color,
    private val checkedBoxColor: Color,
    private val uncheckedBoxColor: Color,
    private val disabledCheckedBoxColor: Color,
    private val disabledUncheckedBoxColor: Color,
    private val disabledIndeterminateBoxColor: Color,
    private val checkedBorderColor: Color,
    private val uncheckedBorderColor: Color,
    private val disabledBorderColor: Color,
    private val disabledIndeterminateBorderColor: Color,
) : CheckboxColors {

    /**
     * Ignores enabled: Off gets the unchecked checkmark color, while On and Indeterminate both get
     * the checked one.
     */
    @Composable
    override fun checkmarkColor(state: ToggleableState): State<Color> =
        rememberUpdatedState(if (state == ToggleableState.Off) uncheckedCheckmarkColor else checkedCheckmarkColor)

    @Composable
    override fun boxColor(enabled: Boolean, state: ToggleableState): State<Color> = rememberUpdatedState(
        when {
            // Enabled boxes have only two colors, and Indeterminate shares the checked color.
            enabled -> if (state == ToggleableState.Off) uncheckedBoxColor else checkedBoxColor
            // Disabled boxes get one color per state: On here, Indeterminate next, and Off in the
            // else branch.
            state == ToggleableState.On -> disabledCheckedBoxColor
            state == ToggleableState.Indeterminate -> disabledIndeterminateBoxColor
            else -> disabledUncheckedBoxColor
        }
    )

    @Composable
    override fun borderColor(enabled: Boolean, state: ToggleableState): State<Color> = rememberUpdatedState(
        when {
            enabled -> if (state == ToggleableState.Off) uncheckedBorderColor else checkedBorderColor
            // Among disabled borders only Indeterminate has its own color; disabled On and Off
            // share disabledBorderColor.
            state == ToggleableState.Indeterminate -> disabledIndeterminateBorderColor
            else -> disabledBorderColor
        }
    )
}
