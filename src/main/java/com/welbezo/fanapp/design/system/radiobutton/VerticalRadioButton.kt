/*
 * Renders a list of strings as a single-choice group stacked top to bottom, plus a preview that
 * drives it. The group keeps no selection state: the caller passes the selected index and stores
 * the index it reports, as the preview does with a remembered int starting at 1.
 */
package com.welbezo.fanapp.design.system.radiobutton

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.welbezo.fanapp.design.system.preview.FbgPreviews
import com.welbezo.fanapp.design.theme.compose.FbgTheme

@FbgPreviews
@SuppressLint("UnrememberedMutableState")
@Composable
fun HorizontalRadioButtonItemPreview() = FbgTheme {
    val selectedIndex = remember { mutableIntStateOf(1) }
    VerticalRadioGroup(
        selectedIndex = selectedIndex.intValue,
        items = listOf("TD", "Field Goal"),
        onItemChange = { selectedIndex.value = it },
    )
}

@Composable
@Suppress("LongParameterList")
fun VerticalRadioGroup(
    modifier: Modifier = Modifier.fillMaxWidth(),
    itemModifier: Modifier = Modifier,
    selectedIndex: Int,
    items: List<String>,
    onItemChange: (Int) -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Items match by position, so an empty list or an index outside the list leaves nothing
        // checked, and duplicate titles stay distinct.
        items.forEachIndexed { index, item ->
            val selected = index == selectedIndex
            // Every row gets the same itemModifier.
            HorizontalRadioItem(
                modifier = itemModifier,
                title = item,
                selected = selected,
            ) {
                // Only report the item when it becomes checked
                if (it) onItemChange(index)
            }
        }
    }
}
