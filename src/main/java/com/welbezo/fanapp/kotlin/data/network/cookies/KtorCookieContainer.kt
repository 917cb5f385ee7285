/*
 * Holds process-wide cookie state: the active cookie list, the expired cookies collected during
 * pruning, and a shared storage instance.
 */
package com.welbezo.fanapp.kotlin.data.network.cookies

import io.ktor.http.Cookie
import java.util.Collections

object KtorCookieContainer {
    var activeCookies = Collections.synchronizedList(mutableListOf<Cookie>())
    var cookiesToRemove = mutableListOf<Cookie>()
    var dynamicCookieStorage: DynamicCookieStorage = DynamicCookieStorage()
}
