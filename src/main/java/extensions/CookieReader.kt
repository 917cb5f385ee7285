package extensions

import android.webkit.CookieManager

/**
 * Reads single cookies out of the [CookieManager].
 */
object CookieReader {

    /**
     * The value of the cookie [name] for the first of [keys] (URLs) that has it, or "" when none
     * has it.
     */
    fun read(cookieManager: CookieManager, name: String, keys: List<String>): String {
        for (key in keys) {
            // getCookie gives every cookie of the URL as "a=1; b=2".
            val cookie = cookieManager.getCookie(key)
                ?.split(";")
                ?.map { it.trim() }
                ?.firstOrNull { it.startsWith("$name=") }
            if (cookie != null) return cookie.substringAfter("=")
        }
        return ""
    }
}
