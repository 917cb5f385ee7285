package com.welbezo.fanapp.utils

import android.net.Uri

/** Reads the parts of a URL, e.g. the code that an auth redirect carries. */
interface UrlParser {
    fun getQueryParameter(url: String, name: String): String?
}

class UrlParserImpl : UrlParser {
    override fun getQueryParameter(url: String, name: String): String? = Uri.parse(url).getQueryParameter(name)
}
