/*
 * Wraps the Material 3 DatePicker in Fbg3Theme, passing every parameter straight through and
 * supplying app palette colours as the default. The caller owns the DatePickerState, so selection,
 * display mode and year range live outside this composable. title and headline have no default and
 * must be passed, even as null.
 */
package com.welbezo.fanapp.design.system.datepicker

import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerColors
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerFormatter
import androidx.compose.material3.DatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.welbezo.fanapp.design.theme.compose.Fbg3Theme
import com.welbezo.fanapp.design.theme.DarkBackground
import com.welbezo.fanapp.design.theme.gray600
import com.welbezo.fanapp.design.theme.gray800
import com.welbezo.fanapp.design.theme.gray875
import com.welbezo.fanapp.design.theme.Neutral300
import com.welbezo.fanapp.design.theme.primary400
import com.welbezo.fanapp.design.theme.Vitalize300

/**
 * The formatter default is remembered, so recomposition reuses one formatter. Colour slots not
 * listed in the colors default fall back to the MaterialTheme active where FbgDatePicker is
 * called, not to Fbg3Theme.
 */
@Composable
fun FbgDatePicker(
    state: DatePickerState,
    modifier: Modifier = Modifier,
    formatter: DatePickerFormatter = remember { DatePickerDefaults.dateFormatter() },
    title: (@Composable () -> Unit)?,
    headline: (@Composable () -> Unit)?,
    showModeToggle: Boolean = true,
    colors: DatePickerColors = DatePickerDefaults.colors(
        containerColor = gray600,
        titleContentColor = Neutral300,
        headlineContentColor = Neutral300,
        weekdayContentColor = Neutral300,
        subheadContentColor = Neutral300,
        yearContentColor = Neutral300,
        currentYearContentColor = Neutral300,
        selectedYearContentColor = Vitalize300,
        selectedYearContainerColor = primary400,
        dayContentColor = Neutral300,
        disabledDayContentColor = gray875,
        selectedDayContainerColor = primary400,
        disabledSelectedDayContainerColor = DarkBackground,
        todayContentColor = primary400,
        dayInSelectionRangeContentColor = gray800,
        dayInSelectionRangeContainerColor = primary400
    )
) {
    // Only the picker inside this lambda sees what Fbg3Theme provides. The default colors were
    // resolved before it, outside the theme.
    Fbg3Theme {
        DatePicker(
            state = state,
            modifier = modifier,
            dateFormatter = formatter,
            colors = colors,
            title = title,
            headline = headline,
            showModeToggle = showModeToggle
        )
    }
}
