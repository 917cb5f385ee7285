/*
 * Provides the betslip feature's gating params and the amount it shows, both from one remote flag
 * set.
 */
package com.welbezo.fanapp.config

import android.content.res.Resources
import com.welbezo.fanapp.config.shared.BaseConfig
import com.welbezo.fanapp.config.shared.FeatureConfig
import com.welbezo.fanapp.config.shared.getRemoteValueStringFromSet

/**
 * The betslip offered after a game: the enabled flag gates it, and the betslip set supplies the
 * amount shown on it.
 */
object BetslipConfig : FeatureConfig {
    private fun getBetslipKey(): String = BaseConfig.resources.getString(R.string.ldflag_betslip)

    override fun getParams(resources: Resources) = FeatureConfig.Params(
        BaseConfig.resources.getString(R.string.ldflag_betslip_enabled),
        BaseConfig.resources.getBoolean(R.bool.config_betslip_enabled),
        getBetslipKey()
    )

    /**
     * Read on every access, as a string. It falls back to the bundled config_betslip_amount.
     */
    val amount: String
        get() = getBetslipKey().getRemoteValueStringFromSet(
            BaseConfig.resources.getString(R.string.ldflag_betslip_amount),
            BaseConfig.resources.getString(R.string.config_betslip_amount)
        )
}
