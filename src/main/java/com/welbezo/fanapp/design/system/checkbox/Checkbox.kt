/*
 * Draws a checkbox as a clickable image that switches between the checked and unchecked icons and
 * reports the toggled value through a callback. The caller owns the checked state. The chosen size
 * maps to a fixed dp value, and disabling the checkbox dims it and turns off clicks. A preview
 * arranges enabled and disabled, checked and unchecked checkboxes in a three-column grid. Each of
 * these keeps its own remembered state, so the enabled ones toggle when clicked.
 */
package com.welbezo.fanapp.design.system.checkbox

import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.welbezo.fanapp.design.system.checkbox.CheckBoxSize.Default
import com.welbezo.fanapp.design.system.checkbox.CheckBoxSize.Small
import com.welbezo.fanapp.design.system.preview.PreviewBox

@Composable
fun Checkbox(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    size: CheckBoxSize = Default,
    enabled: Boolean = true,
) {
    // Remembered so the clickable keeps one interaction source across recompositions instead of
    // getting a new one each time.
    val interactionSource = remember { MutableInteractionSource() }
    val indication = ripple(
        color = MaterialTheme.colors.onBackground.copy(alpha = 0.55f)
    )

    // A click passes the negation of the current value, so clicking while checked calls
    // onCheckedChange(false). The icon only changes once the caller recomposes with a new checked
    // value. Clip comes before clickable, so the ripple stays inside the rounded corners.
    Image(
        painter = CheckboxIcon.let { if (checked) it.checked else it.unchecked },
        contentDescription = contentDescription,
        modifier = modifier
            .size(size.toDp())
            .wrapContentSize()
            .clip(RoundedCornerShape(3.5.dp))
            .clickable(
                interactionSource = interactionSource,
                indication = indication,
                enabled = enabled,
                onClick = { onCheckedChange.onCheckedClick(checked) }
            ),
        alpha = if (enabled) 0.55f else 0.25f
    )
}

/**
 * Rendered once for each size the preview parameter provider supplies.
 */
@Preview(showBackground = true, uiMode = UI_MODE_NIGHT_YES)
@Composable
fun CheckboxPreview(
    @PreviewParameter(CheckBoxSizePreviewProvider::class) size: CheckBoxSize,
) {
    PreviewBox {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Label("Size: $size")
            LazyVerticalGrid(
                columns = GridCells.Fixed(3),
            ) {
                // An empty first cell shifts the two header labels over the checked and unchecked
                // columns.
                item { }
                items(
                    listOf("Checked", "Unchecked")
                ) { Label(it, textAlign = TextAlign.Center) }

                // Each row is a label followed by a checked cell and an unchecked cell, which
                // fills all three grid columns.
                item { Label("Enabled") }
                item { statefulCheckbox(checked = true, size = size, enabled = true) }
                item { statefulCheckbox(checked = false, size = size, enabled = true) }
                item { Label("Disabled") }
                item { statefulCheckbox(checked = true, size = size, enabled = false) }
                item { statefulCheckbox(checked = false, size = size, enabled = false) }
            }
        }
    }
}

@Composable
private fun statefulCheckbox(
    checked: Boolean,
    size: CheckBoxSize,
    enabled: Boolean,
) {
    // Because remember has no key, the checked argument only sets the starting value. Later
    // changes to it are ignored.
    val checkedState = remember { mutableStateOf(checked) }

    Checkbox(
        checked = checkedState.readChecked(),
        onCheckedChange = { checkedState.updateCheckedState(it) },
        contentDescription = null,
        size = size,
        enabled = enabled
    )
}

/**
 * Inverts before invoking, so checked = true delivers false to the callback.
 */
private fun ((Boolean) -> Unit).onCheckedClick(
    checked: Boolean
) { invoke(!checked) }

private fun MutableState<Boolean>.updateCheckedState(checked: Boolean) { value = checked }

private fun MutableState<Boolean>.readChecked(): Boolean = value

@Composable
private fun Label(text: String, modifier: Modifier = Modifier, textAlign: TextAlign? = null) {
    Text(
        text = text,
        modifier = modifier,
        color = MaterialTheme.colors.onBackground,
        textAlign = textAlign
    )
}

/**
 * The when has no else branch, so adding a CheckBoxSize value without a branch here fails to
 * compile.
 */
private fun CheckBoxSize.toDp(): Dp = when (this) {
    Default -> 20.dp
    Small -> 16.dp
}
