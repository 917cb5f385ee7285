/*
 * Handles LaunchDarkly's flag-change callback by logging the changed keys and calling
 * BaseConfig.saveConfigFlags, which takes no key list.
 */
package com.welbezo.fanapp.launchdarkly

import com.launchdarkly.sdk.android.LDAllFlagsListener
import com.welbezo.fanapp.config.shared.BaseConfig
import com.welbezo.fanapp.core.domain.log.logDebug

/** Stores the flags in BaseConfig each time LaunchDarkly reports changed flags. */
class LDAllFlagsStatusListener : LDAllFlagsListener {
    override fun onChange(flagKeys: List<String>) {
        logDebug("LD flags changed: $flagKeys")
        BaseConfig.saveConfigFlags()
    }
}
