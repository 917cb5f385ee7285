/*
 * Lays out a labelled settings toggle: a text label and a Switch share one row, and the caller
 * owns the switch state. The row merges its children's semantics, so accessibility services treat
 * the label and the switch as one node. The switch takes its colors from colorsIgnoringTheme. The
 * caller has to write the value from onSelectedChange back into checked, as the preview does with
 * remembered state, or the toggle never moves.
 */
package com.welbezo.fanapp.design.system.switch_

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import com.welbezo.fanapp.design.theme.P2
import com.welbezo.fanapp.design.theme.compose.FbgTheme

/**
 * The switch only displays checked, and each tap reports the requested new value through
 * onSelectedChange.
 */
@Composable
fun SwitchItem(
    modifier: Modifier = Modifier.fillMaxWidth(),
    text: String,
    style: TextStyle = P2,
    checked: Boolean = false,
    enabled: Boolean = true,
    onSelectedChange: (Boolean) -> Unit,
) {
    // The empty semantics block adds no properties of its own; it only turns on merging.
    Row(
        modifier = modifier.semantics(mergeDescendants = true) {},
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weights 0.9 and 0.1 split the row's width nine to one, so in a 400dp row the label
        // gets 360dp and the switch gets 40dp.
        Text(
            text,
            modifier = Modifier
                .fillMaxWidth()
                .weight(0.9f),
            color = MaterialTheme.colors.onBackground,
            style = style
        )
        Switch(
            checked = checked,
            onCheckedChange = onSelectedChange,
            modifier = Modifier
                .fillMaxWidth()
                .weight(0.1f),
            enabled = enabled,
            colors = SwitchDefaults.colorsIgnoringTheme(),
        )
    }
}

@Composable
@Preview
fun SwitchItemPreview() {
    FbgTheme {
        // The checked value is held in remembered state and updated from onSelectedChange, which
        // lets the interactive preview actually toggle.
        var selected by remember { mutableStateOf(true) }

        SwitchItem(
            text = "Push Notifications",
            checked = selected,
            onSelectedChange = { selected = it },
        )
    }
}
