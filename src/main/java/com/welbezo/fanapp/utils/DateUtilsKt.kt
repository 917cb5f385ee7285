/*
 * Date helpers: one shared timestamp pattern, a check against the device's current date, and
 * display labels built in the default locale.
 */
@file:JvmName("DateUtilsKt")

package com.welbezo.fanapp.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.welbezo.fanapp.R

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale

/**
 * Z is quoted, so it is matched as plain text and no zone offset is read from it.
 */
private val isoInputFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'")

fun getISOInputFormat(): DateTimeFormatter = isoInputFormatter

fun LocalDate.isToday() = this.isEqual(LocalDate.now())

@Composable
fun LocalDate.toDayText(): String {
    // Today gets a fixed string; any other date uses the format pattern stored in the string
    // resources.
    return if (this.isToday()) {
        stringResource(R.string.scores_date_today)
    } else {
        this.format(
            DateTimeFormatter.ofPattern(
                stringResource(R.string.scores_date_format),
                Locale.getDefault()
            )
        )
    }
}

fun LocalDate.toWeekday(): String = this.dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.getDefault())
