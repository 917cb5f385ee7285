package com.welbezo.fanapp.config

import com.welbezo.fanapp.config.shared.BaseConfig
import com.welbezo.fanapp.config.shared.getOrNull
import com.welbezo.fanapp.config.shared.getRemoteValueJSonFromSet
import org.json.JSONObject

/** A notice that a service behind a screen is degraded, and whether the user may dismiss it. */
data class DegradedURIEntry(
    val message: String?,
    val isDismissible: Boolean,
)

/**
 * The entry that the degraded URIs flag set holds under [key] (`{"message": ..., "isDismissible":
 * ...}`), or null when that service is not degraded.
 */
fun getDegradedURIMessage(key: String): DegradedURIEntry? =
    BaseConfig.resources.getString(R.string.ldflag_degraded_uris)
        .getRemoteValueJSonFromSet(key, "")
        .takeUnless { it.isEmpty() }
        ?.let { JSONObject(it) }
        ?.let { DegradedURIEntry(it.getOrNull<String>("message"), it.getOrNull<Boolean>("isDismissible") == true) }
