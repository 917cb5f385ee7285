/*
 * Stores Ktor client cookies in the shared KtorCookieContainer list: add replaces a same-named
 * cookie that matches the request URL, and get returns the cookies that match the URL. A mutex
 * serialises both, and an earliest-expiry timestamp lets get skip pruning until some cookie may
 * have expired.
 */
package com.welbezo.fanapp.kotlin.data.network.cookies

import com.welbezo.fanapp.core.domain.log.logDebug
import com.welbezo.fanapp.core.domain.log.logInfoRemotely
import io.ktor.client.plugins.cookies.CookiesStorage
import io.ktor.http.Cookie
import io.ktor.http.Url
import io.ktor.util.date.getTimeMillis
import kotlinx.atomicfu.atomic
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class DynamicCookieStorage : CookiesStorage {
    /**
     * Starts at zero, so the first get always prunes and then sets this to the real earliest
     * expiry.
     */
    private val nextExpiry = atomic(0L)
    private val mutex = Mutex()

    override suspend fun addCookie(requestUrl: Url, cookie: Cookie) {
        try {
            // ignore cookies with a blank name
            if (cookie.name.isBlank()) return

            mutex.withLock {
                KtorCookieContainer.apply {
                    // A stored cookie is replaced when its name matches and it matches the request
                    // URL.
                    activeCookies.removeAll { isSameCookie(cookie, requestUrl, it) }
                    activeCookies.add(cookie.fillDefaults(requestUrl))
                    // Only lowers the recorded expiry: 9000 becomes 5000 for a cookie expiring at
                    // 5000, but 5000 stays for one expiring at 9000.
                    cookie.expires?.timestamp?.let {
                        if (nextExpiry.value > it) nextExpiry.value = it
                    }
                }
            }
        } catch (ex: Exception) {
            logInfoRemotely("DYNAMIC COOKIES: ${ex.message}", ex.cause)
        }
    }

    private fun isSameCookie(cookie: Cookie, requestUrl: Url, it: Cookie) =
        it.name == cookie.name && it.matches(requestUrl)

    override suspend fun get(requestUrl: Url): List<Cookie> = mutex.withLock {
        val timestamp = getTimeMillis()
        if (timestamp >= nextExpiry.value) pruneExpiredCookies(timestamp)

        KtorCookieContainer.activeCookies.filter { it.matches(requestUrl) }
    }

    private fun pruneExpiredCookies(timestamp: Long) {
        // clear expired
        KtorCookieContainer.activeCookies.removeAll { collectExpiredCookie(timestamp, it) }
        // With no expiring cookies left this becomes Long.MAX_VALUE, so pruning waits until an add
        // lowers it.
        nextExpiry.value =
            KtorCookieContainer.activeCookies.minOfOrNull { it.expires?.timestamp ?: Long.MAX_VALUE }
                ?: Long.MAX_VALUE
    }

    private fun collectExpiredCookie(timestamp: Long, cookie: Cookie): Boolean =
        ((cookie.expires?.timestamp ?: Long.MAX_VALUE) < timestamp)
            .also {
                if (it && !KtorCookieContainer.cookiesToRemove.contains(cookie)) {
                    KtorCookieContainer.cookiesToRemove.add(cookie)
                    logDebug("REMOVE COOKIE $cookie")
                }
            }

    override fun close() {
        // no resources to close
    }
}
