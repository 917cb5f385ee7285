/*
 * Holds hex color strings in #RRGGBB or #AARRGGBB form, and a helper that brightens or darkens a
 * six-digit color. adjust rejects the eight-digit constants here, returning null for them.
 */
package com.welbezo.fanapp.design.theme

import java.util.Locale

object ColorObject {
    const val FADED_BLACK = "#D9000000"
    const val LIGHT_GRAY = "#1FFFFFFF"
    const val BRAND_GOLD = "#E5BD35"
    const val NEON_GREEN = "#B7FF59"
    const val BRAND_PURPLE = "#5535f5"

    // Colored Accents:
    const val CRIMSON = "#921625"
    const val NBA_BLUE = "#041E42"
    const val ACCENT_BLUE = "#1D71ED"
    const val LAVA_40 = "#EC6257"

    // Grays
    const val GRAY_SOLID_15 = "#D9D9D9"
    const val GRAY_SOLID_25 = "#BFBFBF"

    // Neutrals

    const val BLACK = "#000000"
    const val DARK_GRAY = "#262626"
    const val DARK_GRAY_80 = "#313131"

    const val WHITE = "#FFFFFF"
    const val WHITE_10 = "#1AFFFFFF"
    const val WHITE_15 = "#26FFFFFF"
    const val WHITE_15_GRAY = "#262626"
    const val WHITE_25 = "#40FFFFFF"
    const val GRAY_BG = "#464646"
    const val ON_PRIMARY_GRAY = "#464646"
    const val WHITE_75 = "#BFFFFFFF"
    const val WHITE_55 = "#8CFFFFFF"
    const val GRAY_15 = "#15FFFFFF"

    const val TRANSPARENT = "#00FFFFFF"

    /**
     * Adjust a hex color by a fixed percentage
     * @return null if input color can't be processed properly.
     */
    fun adjust(percent: Int, hexColor: String): String? {
        // percent 20 gives 0.2 and -20 gives -0.2.
        val calc = percent.toFloat() / 100.0

        // strip leading hash
        var color = hexColor
        // Only the leading '#' is removed.
        if (color.startsWith("#")) {
            color = color.substring(1)
        }

        // must be full repr. of a color
        if (color.length != 6) {
            // Three-digit shorthand and eight-digit alpha forms end here.
            return null
        }

        return try {
            val rgbInts = IntArray(3)
            // toInt(16) throws on non-hex text such as "GG", and the catch below turns that into
            // null.
            val r = color.substring(0, 2).toInt(16)
            val g = color.substring(2, 4).toInt(16)
            val b = color.substring(4, 6).toInt(16)

            // Each channel is scaled, truncated and clamped to 0..255. For example, red 200 with
            // percent 50 gives 300, which becomes 255; with percent -150 it gives -100, which
            // becomes 0.
            rgbInts[0] = (r * (1 + calc)).toInt().coerceAtMost(255).coerceAtLeast(0)
            rgbInts[1] = (g * (1 + calc)).toInt().coerceAtMost(255).coerceAtLeast(0)
            rgbInts[2] = (b * (1 + calc)).toInt().coerceAtMost(255).coerceAtLeast(0)
            val adjARGB = rgbInts.toList()
            val result = adjARGB.map {
                // Pads to two digits: 10 becomes "a" and then "0a".
                it.toString(16).run { if (length == 1) "0$this" else this }
            }.joinToString(prefix = "#", separator = "")
            // Locale.ROOT keeps the case mapping the same on every device locale.
            return result.uppercase(Locale.ROOT)
        } catch (e: Throwable) {
            null
        }
    }
}
