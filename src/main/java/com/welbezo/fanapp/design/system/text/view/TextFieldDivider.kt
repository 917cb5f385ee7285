/*
 * Lays out a full-width labelled toggle: a text label on the left and a Material Switch on the
 * right. The caller owns the checked state and gets each toggle back through onSelectedChange.
 */
package com.welbezo.fanapp.design.system.text.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import com.welbezo.fanapp.design.system.switch_.colorsIgnoringTheme
import com.welbezo.fanapp.design.theme.P2
import com.welbezo.fanapp.design.theme.compose.FbgTheme

@Composable
fun SwitchItem(
    modifier: Modifier = Modifier.fillMaxWidth(),
    text: String,
    checked: Boolean = false,
    onSelectedChange: (Boolean) -> Unit
) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
        // The weights split the row width 0.9 to 0.1, so a 400dp row gives the label 360dp and the
        // switch 40dp. A long label wraps inside its share instead of pushing the switch out.
        Text(
            text = text,
            modifier = Modifier
                .fillMaxWidth()
                .weight(0.9f),
            color = MaterialTheme.colors.onBackground,
            style = P2
        )
        // The switch only shows the new state once the caller feeds the updated value back into
        // checked.
        Switch(
            checked = checked,
            onCheckedChange = onSelectedChange,
            modifier = Modifier
                .fillMaxWidth()
                .weight(0.1f),
            colors = SwitchDefaults.colorsIgnoringTheme()
        )
    }
}

@Composable
@Preview
fun SwitchItemPreview() {
    FbgTheme {

    }
}
