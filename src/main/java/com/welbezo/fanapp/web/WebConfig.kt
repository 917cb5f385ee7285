package com.welbezo.fanapp.web

import com.welbezo.fanapp.config.WebConfig

/**
 * Matched as listed, with no subdomain rule applied here.
 */
val allowedInternalHosts = listOf(
    "api.northstar.example",
    "id.northstar.example",
    "northstar.example",
    "qc.northstar.example",
    "dev.northstar.example"
)

/**
 * Config hosts come first and duplicates are kept, since list addition does not dedupe.
 */
val allAllowedHosts = WebConfig.allowedWebHosts + allowedInternalHosts

/**
 * Compared with a URI's scheme, so it holds the bare scheme, without the "://" separator.
 */
val fanappDeeplinkSchema = listOf("northstarapp")

/**
 * Cookie names only; values are read elsewhere.
 */
val cookiesToSave = listOf(
    "ak",
    "sa",
    "vid"
)
