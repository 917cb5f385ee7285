/*
 * Draws the Scores tab's row of date tabs and picks the day it opens on. DateTabs keeps the
 * selected index locally, and resets it whenever dates or initialIndex change. A tap on another
 * tab records the tap for analytics, then asks getEventData for that date and passes whether the
 * device is low on memory. scoresStartDay picks an index that callers can pass as initialIndex.
 */
package com.welbezo.fanapp.home.scores

import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.welbezo.fanapp.R
import com.welbezo.fanapp.analytics.trackEvent
import com.welbezo.fanapp.design.theme.P3
import com.welbezo.fanapp.design.theme.P3_SemiBold
import com.welbezo.fanapp.design.theme.white55
import com.welbezo.fanapp.utils.hasLowMemory
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * Short weekday name, short month name and unpadded day of month, in the default locale.
 */
private val dateTabFormat = DateTimeFormatter.ofPattern("EEE MMM d")

/**
 * One tab per date that has events; the tab at [initialIndex] starts selected. Picking another
 * tab loads that date's events.
 */
@Composable
fun DateTabs(
    dates: List<LocalDate>,
    getEventData: (LocalDate?, Boolean) -> Unit,
    initialIndex: Int,
) {
    // Returning early keeps dates.indices non-empty, which coerceIn below needs.
    if (dates.isEmpty()) return
    val context = LocalContext.current
    val dateTappedEvent = stringResource(R.string.track_scores_scores_tab_date_tapped)
    val tappedDateKey = stringResource(R.string.track_scores_scores_tab_date_tapped_tapped_date)
    // The feed below loads the initial date itself; a tab loads only when it is picked.
    var selected by remember(dates, initialIndex) {
        // An out-of-range initialIndex is clamped into the list: with three dates, 5 becomes 2 and
        // -1 becomes 0.
        mutableIntStateOf(initialIndex.coerceIn(dates.indices))
    }
    ScrollableTabRow(
        selectedTabIndex = selected,
        backgroundColor = Color.Transparent,
        contentColor = Color.White,
        edgePadding = 0.dp,
    ) {
        dates.forEachIndexed { index, date ->
            Tab(
                selected = index == selected,
                onClick = {
                    if (index != selected) {
                        selected = index
                        trackEvent(dateTappedEvent, mapOf(tappedDateKey to date.toString()))
                        // The date comes from the tapped tab's closure, not from selected, so it
                        // matches the index just set.
                        getEventData(date, context.hasLowMemory())
                    }
                },
                text = {
                    Text(
                        text = date.format(dateTabFormat),
                        color = if (index == selected) Color.White else white55,
                        style = if (index == selected) P3_SemiBold else P3,
                    )
                },
            )
        }
    }
}

/**
 * Index of the day the Scores tab opens on: today, else the next day with events, else the last
 * day; null when there are no days.
 */
fun List<LocalDate>.scoresStartDay(): Int? {
    if (isEmpty()) return null
    val today = LocalDate.now()
    // In a date-sorted list, the first day not before today is today or the next later day: for
    // yesterday and tomorrow this gives 1. When every day is past, indexOfFirst gives -1, takeIf
    // turns that into null, and lastIndex is used.
    return indexOfFirst { !it.isBefore(today) }.takeIf { it >= 0 } ?: lastIndex
}
