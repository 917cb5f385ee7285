package com.welbezo.fanapp.core.domain.network

import java.net.URLDecoder
import java.net.URLEncoder

/** The string URL-encoded (UTF-8), e.g. to pass a URL as one navigation argument. */
val String.encodeUrl: String
    get() = URLEncoder.encode(this, Charsets.UTF_8.name())

/** The reverse of [encodeUrl]. */
val String.decodeUrl: String
    get() = URLDecoder.decode(this, Charsets.UTF_8.name())
