/*
 * Holds the custom scheme and hosts combined into deep link patterns.
 */
package com.welbezo.fanapp.navigation

import android.net.Uri

object Deeplink {
    val URIScheme = listOf("fanaticsfanapp://")
    val URIHosts = listOf("app", "android")

    /**
     * The scheme is compared without its "://" suffix.
     */
    fun Uri.isFanAppSchema(): Boolean = this.scheme == "fanaticsfanapp"
}
