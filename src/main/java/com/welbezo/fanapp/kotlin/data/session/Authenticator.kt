/*
 * Lets the session pass a new token, a logout, and cookies for a URL on to parts outside it.
 */
package com.welbezo.fanapp.kotlin.data.session

/**
 * Told of the session's token and logout, so the app's web parts can follow them.
 */
interface Authenticator {
    fun setToken(token: String)
    fun clearAppFromLogout()
    fun updateAndroidCookieManager(url: String, cookies: List<String>)
}
