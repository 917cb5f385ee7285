/*
 * Lays out two caller-supplied composable slots, title above subtitle, centred in a full-width box
 * with 5 dp padding; the preview fills both slots with fixed text.
 */
package com.welbezo.fanapp.feed.card.scores.details

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Composable
fun TitleUIWidget(
    title: @Composable ColumnScope.() -> Unit,
    subtitle: @Composable ColumnScope.() -> Unit,
    onBack: () -> Unit
) {
    Box( // Outer Box to position the Column
        modifier = Modifier
            .fillMaxWidth()
            .padding(5.dp)
    ) {
        // Modifier.align is available through the Box scope, and because the Box fills the width,
        // this keeps the column centred however narrow its content is.
        Column(
            modifier = Modifier.align(Alignment.Center),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Both slots run with ColumnScope as receiver, so callers can use column-only
            // modifiers inside them.
            title()
            subtitle()
        }

    }
}

@Preview
@Composable
fun TitleUIWidgetPreview() {
    TitleUIWidget(
        title = { Text("Team Details") },
        subtitle = { Text("Previous Game Result") },
        onBack = {})
}
