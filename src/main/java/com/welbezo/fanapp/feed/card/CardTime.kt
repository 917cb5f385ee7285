/*
 * Turns epoch seconds into a date and time in the device's zone. Measures the whole seconds left
 * until that time, and formats that count as a countdown label.
 */
package com.welbezo.fanapp.feed.card

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit

/** Epoch seconds as a date and time in the device's zone. */
fun Long.asDateTime(): LocalDateTime =
    LocalDateTime.ofInstant(Instant.ofEpochSecond(this), ZoneId.systemDefault())

/** Whole seconds from now until this time; negative once it has passed. */
fun LocalDateTime.secondsUntil(): Long = LocalDateTime.now().until(this, ChronoUnit.SECONDS)

/**
 * A countdown of seconds as text: "2 [daysLabel] 03:04:05" with days, "03:04:05" without; null
 * once no time is left.
 */
fun Long.secondsToFormattedString(daysLabel: String): String? {
    if (this <= 0) return null
    val days = this / 86_400
    // Hours take only the remainder after whole days, so they stay below 24. For example, 93,845
    // seconds gives 1 day; 7,445 left gives 02 hours; 245 gives 04 minutes and 05 seconds, so "1
    // [daysLabel] 02:04:05".
    val time = "%02d:%02d:%02d".format((this % 86_400) / 3_600, (this % 3_600) / 60, this % 60)
    return if (days > 0) "$days $daysLabel $time" else time
}
