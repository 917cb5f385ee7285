package com.welbezo.fanapp.web.cookies

import android.webkit.CookieManager
import com.welbezo.fanapp.kotlin.data.network.cookies.KtorCookieContainer
import com.welbezo.fanapp.web.cookiesToSave
import io.ktor.http.Cookie
import io.ktor.http.Url

/**
 * The shop cookies of [cookiesToSave] that the web views hold for [url], name to value; a cookie
 * the web views lack is left out.
 */
fun CookieManager.generateShopCookieMap(url: String): Map<String, String> {
    // getCookie gives every cookie of the URL as "a=1; b=2", or null when there is none.
    val cookies = getCookie(url)?.split(";").orEmpty()
        .map { it.trim().split("=", limit = 2) }
        .filter { it.size == 2 }
        .associate { (name, value) -> name to value }
    return cookiesToSave.mapNotNull { name -> cookies[name]?.let { name to it } }.toMap()
}

/**
 * Hands the shop cookies the web views hold for [url] to the Ktor clients' cookie storage, so the
 * app's own calls to [url] carry the web session.
 */
suspend fun CookieManager.updateKtorCookies(url: String) {
    val requestUrl = Url(url)
    generateShopCookieMap(url).forEach { (name, value) ->
        KtorCookieContainer.dynamicCookieStorage.addCookie(requestUrl, Cookie(name, value))
    }
}
