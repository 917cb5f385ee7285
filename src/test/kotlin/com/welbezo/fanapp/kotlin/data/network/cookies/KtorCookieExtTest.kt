/*
 * Checks the Ktor Cookie extensions: fillDefaults takes the domain and path from the request URL
 * when the cookie has none, and matches accepts a URL only if its host is the domain or a
 * subdomain of it, its path is the cookie path or lies below it at a slash (so /cartoon fails),
 * and, for a secure cookie, it uses https.
 */
package com.welbezo.fanapp.kotlin.data.network.cookies

import io.ktor.http.Cookie
import io.ktor.http.Url
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class KtorCookieExtTest {
    private val shop = Url("https://shop.example.com/cart/items")

    @Test
    fun defaultsComeFromTheRequestAndMatchingFollowsDomainPathAndSecure() {
        val filled = Cookie("sa", "1").fillDefaults(shop)
        assertEquals("shop.example.com", filled.domain)
        assertEquals("/cart/items", filled.path)

        val cookie = Cookie("sa", "1", domain = ".example.com", path = "/cart", secure = true)
        assertTrue(cookie.matches(shop))
        assertTrue(cookie.matches(Url("https://example.com/cart")))
        assertFalse(cookie.matches(Url("https://badexample.com/cart")))
        assertFalse(cookie.matches(Url("https://shop.example.com/cartoon")))
        assertFalse(cookie.matches(Url("http://shop.example.com/cart")))
    }
}
