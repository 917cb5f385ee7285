package com.welbezo.fanapp.web

import android.net.Uri
import com.welbezo.fanapp.config.WebConfig

/*
 * True when the host is one of the allowed web hosts or a subdomain of one.
 */
internal fun Uri.isInternalUri() = WebConfig.allowedWebHosts.any {
    // The leading dot keeps "evilexample" from matching "example", while "a.example" still
    // matches. A null host never matches.
    host?.let { h -> h.equals(it, ignoreCase = true) || h.endsWith(".$it", ignoreCase = true) } == true
}
