/*
 * Decides whether the beta testers' debug aids are on.
 */
package com.welbezo.fanapp.config

import com.welbezo.fanapp.config.shared.BaseConfig
import com.welbezo.fanapp.config.shared.getRemoteBooleanValue

object BetaConfig {
    /** Shows the debug aids meant for beta testers (ids and the like). */
    val debugFunctionalityEnabled: Boolean
        get() = BaseConfig.run {
            // The remote flag decides, with the bundled boolean as its fallback.
            getRemoteBooleanValue(
                resources.getString(R.string.ldflag_beta_debug_functionality_enabled),
                resources.getBoolean(R.bool.config_beta_debug_functionality_enabled)
            )
        }
}
