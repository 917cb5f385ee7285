/*
 * Listens to the LaunchDarkly client's status. A change of connection mode logs the new connection
 * and saves the config flags; an internal failure is logged remotely as a warning.
 */
package com.welbezo.fanapp.launchdarkly

import com.launchdarkly.sdk.android.ConnectionInformation
import com.launchdarkly.sdk.android.LDFailure
import com.launchdarkly.sdk.android.LDStatusListener
import com.welbezo.fanapp.config.shared.BaseConfig
import com.welbezo.fanapp.core.domain.log.logDebug
import com.welbezo.fanapp.core.domain.log.logWarnRemotely

/**
 * Stores the flags in BaseConfig whenever the LaunchDarkly connection changes, so that the config
 * reads keep the last values seen when the service cannot be reached.
 */
class LDFlagStatusListener : LDStatusListener {
    override fun onConnectionModeChanged(connectionInformation: ConnectionInformation) {
        logDebug("LD connection changed: $connectionInformation")
        BaseConfig.saveConfigFlags()
    }

    override fun onInternalFailure(ldFailure: LDFailure?) {
        // The failure may be null, and it is passed to the logger as it is.
        logWarnRemotely(ldFailure, "LAUNCH DARKLY FAILURE")
    }
}
