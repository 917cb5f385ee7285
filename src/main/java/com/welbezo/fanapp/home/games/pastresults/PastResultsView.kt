/*
 * Renders a vertical list of past game results, where each row shows a reformatted date, the game
 * name, and a Won or Lost badge with result text. Tapping a row hands its GameResult back to the
 * caller. PastResultsView walks the list with indices so it can tell each ResultRow whether it is
 * last, and only the last row is drawn without a divider below it.
 */
package com.welbezo.fanapp.home.games.pastresults

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.welbezo.fanapp.design.theme.accentDarkThemeGreen
import com.welbezo.fanapp.design.theme.DialogBackgroundDark
import com.welbezo.fanapp.design.theme.DialogTextGray
import com.welbezo.fanapp.design.theme.P1
import com.welbezo.fanapp.design.theme.P3
import com.welbezo.fanapp.kotlin.data.network.games.GameResult
import java.time.LocalDate
import java.time.format.DateTimeFormatter

@Composable
fun PastResultsView(results: List<GameResult>, onItemClicked: (GameResult) -> Unit) {
    LazyColumn(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Indices are needed only for the last-item check. With three results lastIndex is 2, so
        // rows 0 and 1 get a divider and row 2 does not. An empty list emits no rows at all.
        itemsIndexed(results) { i, result ->
            val isLastItem = i == results.lastIndex
            ResultRow(result, isLastItem, onItemClicked)
        }
    }
}

@Composable
fun ResultRow(result: GameResult, isLastItem: Boolean, onResultClicked: (GameResult) -> Unit) {
    // The pattern expects exactly year-month-day, a literal T, then hours, minutes and seconds,
    // with no zone or fraction. LocalDate.parse keeps only the date part. A time string in any
    // other shape throws a DateTimeParseException while the row is being composed.
    val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")
    val date = DateTimeFormatter.ofPattern("MM/dd/yyyy")
        .format(LocalDate.parse(result.time, formatter))
    // The click modifier covers the whole row, badge and texts included, and always passes this
    // row's result to the callback.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 0.dp, vertical = 20.dp)
            .clickable(onClick = {
                onResultClicked(result)
            }),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {
            Text(text = date, style = P3, color = DialogTextGray)
            Text(text = result.name, style = P1, color = Color.White)
            Row(
                modifier = Modifier.padding(top = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.Start),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A win gets a filled green badge with the reward and result stacked beside it. A
                // loss gets an outlined gray badge and the result only, so the reward is never
                // shown for a loss.
                if (result.win) {
                    Box(
                        modifier = Modifier.background(
                            color = accentDarkThemeGreen,
                            shape = RoundedCornerShape(16.dp)
                        ),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        Text(
                            text = "Won",
                            style = P3, color = Color.Black,
                            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
                        )
                    }
                    Column(
                        horizontalAlignment = Alignment.Start,
                        verticalArrangement = Arrangement.Top
                    ) {
                        // An empty reward is skipped so no blank line sits above the result text.
                        if (result.reward.isNotEmpty()) {
                            Text(text = result.reward, style = P3, color = accentDarkThemeGreen)
                        }
                        Text(text = result.result, style = P3, color = Color.White)
                    }
                } else {
                    Box(
                        modifier = Modifier.border(
                            border = BorderStroke(1.dp, DialogTextGray),
                            shape = RoundedCornerShape(16.dp)
                        ),
                        contentAlignment = Alignment.TopStart
                    ) {
                        Text(
                            text = "Lost",
                            style = P3, color = DialogTextGray,
                            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
                        )
                    }
                    Text(text = result.result, style = P3, color = DialogTextGray)

                }
            }
        }
    }
    // The divider is emitted after the Row inside the same list item, so dividers appear only
    // between rows and never after the final one.
    if (!isLastItem) {
        Divider(
            modifier = Modifier
                .height(1.dp)
                .fillMaxWidth(),
            color = DialogBackgroundDark
        )
    }
}
