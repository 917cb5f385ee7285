/*
 * Lays out a row with a title on the left and a radio button on the right, splitting the width by
 * weight. The item holds no state of its own. The caller owns selected and must write back the
 * value passed to onSelectedChange for the button to change.
 */
package com.welbezo.fanapp.design.system.radiobutton

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.welbezo.fanapp.design.theme.P2

@Composable
fun HorizontalRadioItem(
    modifier: Modifier = Modifier.fillMaxWidth(),
    title: String,
    selected: Boolean,
    onSelectedChange: (Boolean) -> Unit
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The weights 0.7 and 0.3 give the title 70% of the row width and the button 30%.
        Text(
            text = title,
            modifier = Modifier
                .fillMaxWidth()
                .weight(0.7f),
            color = MaterialTheme.colors.onBackground,
            style = P2
        )
        // A click passes the flipped value, so a selected button reports false and clears, acting
        // as a toggle rather than a one-way pick.
        RadioButton(
            selected = selected,
            onClick = { onSelectedChange(!selected) },
            modifier = Modifier
                .fillMaxWidth()
                .weight(0.3f),
            colors =
                RadioButtonDefaults.colors(
                    selectedColor = Color.White
                )
        )
    }
}
