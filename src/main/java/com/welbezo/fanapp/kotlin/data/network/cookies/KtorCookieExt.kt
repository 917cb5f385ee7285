/*
 * fillDefaults gives a cookie the path and domain that matches needs; matches decides whether the
 * cookie applies to a request URL.
 */
package com.welbezo.fanapp.kotlin.data.network.cookies

import io.ktor.http.Cookie
import io.ktor.http.Url
import io.ktor.http.hostIsIp
import io.ktor.http.isSecure
import io.ktor.util.toLowerCasePreservingASCIIRules

fun Cookie.fillDefaults(requestUrl: Url): Cookie {
    var result = this
    // A null or relative path is replaced by the request's encoded path.
    if (result.path?.startsWith("/") != true) {
        result = result.copy(path = requestUrl.encodedPath)
    }

    if (result.domain.isNullOrBlank()) {
        result = result.copy(domain = requestUrl.host)
    }

    return result
}

fun Cookie.matches(requestUrl: Url): Boolean {
    val domainOrNull = domain

    check(domainOrNull != null) { "Domain field should have the default value" }

    val domain = domainOrNull.toLowerCasePreservingASCIIRules().trimStart('.')
    val path = checkNotNull(path) { "Path field should have the default value" }
        .let { if (it.endsWith('/')) it else "$it/" }
    val newUrl = requestUrl.host.toLowerCasePreservingASCIIRules()
    val urlPath = requestUrl.encodedPath.let { if (it.endsWith('/')) it else "$it/" }

    if (newUrl != domain) {
        // IP hosts must match exactly; otherwise a subdomain passes, e.g. shop.example.com for
        // domain .example.com.
        if (hostIsIp(newUrl) || !newUrl.endsWith(".$domain")) {
            return false
        }
    }

    // Both paths get a trailing slash, so path /a matches /a/b but not /ab.
    if (path != "/" && urlPath != path && !urlPath.startsWith(path)) {
        return false
    }

    return !secure || requestUrl.protocol.isSecure()
}
