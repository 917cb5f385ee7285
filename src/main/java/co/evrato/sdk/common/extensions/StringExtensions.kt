/*
 * Converts strings to URLs and adds https when no scheme is given.
 */
package co.evrato.sdk.common.extensions

import java.net.MalformedURLException
import java.net.URL

object StringExtensions {

    /** Converts a string to a URL. */
    @Throws(MalformedURLException::class)
    fun String.toURL(): URL =
            when {
                startsWith("https:") || startsWith("http:") -> URL(this)
                startsWith("//") -> URL("https:$this")
                else -> URL("https://$this")
            }

}
