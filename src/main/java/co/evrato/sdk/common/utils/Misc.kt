/*
 * Stateless helpers for debug formatting, array splitting, integer checks, character search and
 * the clock.
 */
package co.evrato.sdk.common.utils

/** Small helpers of the ConnectKit protocol. */
object Misc {

    /**
     * Renders, for example, {a=[1, 2]}; contentToString shows the array's values rather than its
     * reference.
     */
    fun getDebugString(map: Map<String, IntArray>): String =
        map.entries.joinToString(prefix = "{", postfix = "}") { "${it.key}=${it.value.contentToString()}" }

    /** Splits [array] into rows of [size] values; the last row may be shorter. */
    fun chunkArray(array: IntArray, size: Int): Array<IntArray> =
        array.toList().chunked(size).map { it.toIntArray() }.toTypedArray()

    /**
     * True only for text that parses as an Int, so overflowing or decimal text gives false.
     */
    fun isInteger(s: String): Boolean = s.toIntOrNull() != null

    /** Index of the [n]th (1-based) [c] in [s], or -1. */
    fun nthIndexOf(s: String, c: Char, n: Int): Int {
        // With n of zero or less, no search runs and -1 is returned.
        var index = -1
        repeat(n) {
            // Each pass searches after the previous hit: for s "a,b,c", c ',' and n 2, the first
            // pass finds 1 and the second 3.
            index = s.indexOf(c, index + 1)
            if (index < 0) return -1
        }
        return index
    }

    /** Local time in milliseconds. */
    fun now(): Long = System.currentTimeMillis()

    /** Pairs [a] and [b] item by item: `a0:b0:a1:b1`. */
    fun concatWithSeparator(a: Array<Int>, b: Array<Int>, sep: String): String =
        a.indices.joinToString(sep) { "${a[it]}$sep${b[it]}" }
}
