/*
 * Date-time helpers that convert between strings, epoch seconds and local date-times in the
 * device's zone.
 */
package com.welbezo.fanapp.core.domain.util

import java.time.Instant
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/** ISO-8601 local date-time, e.g. `2024-07-05T00:00:00`, with no zone. */
fun LocalDateTime.toIsoString(): String = format(DateTimeFormatter.ISO_LOCAL_DATE_TIME)

/**
 * Parses an ISO-8601 date-time into the device's zone (or as is when it has no offset); null when
 * it cannot be parsed.
 */
fun String.asDateTime(): LocalDateTime? =
    runCatching {
        // A string with an offset, such as ...T10:00:00+02:00, is shifted into the device zone. A
        // string without one fails here and is parsed unchanged by LocalDateTime.parse. A string
        // that fails both parses gives null.
        OffsetDateTime.parse(this).atZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime()
    }.recoverCatching { LocalDateTime.parse(this) }.getOrNull()

/** Epoch seconds as a date-time in the device's zone. */
fun Long.asDateTime(): LocalDateTime =
    LocalDateTime.ofInstant(Instant.ofEpochSecond(this), ZoneId.systemDefault())

/** The offset kept within the text: 0 to its length. */
fun Int.coerceWith(text: String): Int = coerceIn(0, text.length)
