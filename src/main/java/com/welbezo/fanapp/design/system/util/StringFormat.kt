/*
 * String helpers for display text. Casing and currency use Locale.US, so results do not change
 * with the device's language.
 */
package com.welbezo.fanapp.design.system.util

import java.text.NumberFormat
import java.util.Locale

/** "fancash EXPIRES" -> "Fancash Expires". */
fun titleCase(text: String): String =
    text.split(" ").joinToString(" ") { word ->
        word.lowercase(Locale.US).replaceFirstChar { it.titlecase(Locale.US) }
    }

/** The text without its dollar signs: "$1,500" -> "1,500". */
fun String.removeDollar(): String = replace("$", "")

/** An amount as dollars, "1500" or "$1500" -> "$1,500.00"; null when it is not a number. */
fun String.toDollarFormat(): String? =
    removeDollar().replace(",", "").trim().toBigDecimalOrNull()?.let {
        // For " $1,500 ", the dollar sign and comma are removed and the text is trimmed to 1500,
        // which formats as $1,500.00; "abc" gives null.
        NumberFormat.getCurrencyInstance(Locale.US).format(it)
    }
