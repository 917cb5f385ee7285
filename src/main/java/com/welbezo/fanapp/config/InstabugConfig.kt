/*
 * Exposes the Instabug enable flag two ways. enabledListener hands a callback to
 * getRemoteBooleanListener, and getParams returns the same flag key and bool default as
 * FeatureConfig.Params.
 */
package com.welbezo.fanapp.config

import android.content.res.Resources
import com.welbezo.fanapp.config.shared.BaseConfig
import com.welbezo.fanapp.config.shared.FeatureConfig
import com.welbezo.fanapp.config.shared.getRemoteBooleanListener

object InstabugConfig : FeatureConfig {
    /**
     * The default callback ignores the value it receives.
     */
    fun enabledListener(
        onBooleanValue: (Boolean) -> Unit = { }
    ) {
        getRemoteBooleanListener(
            BaseConfig.resources.getString(R.string.ldflag_instabug_enable),
            BaseConfig.resources.getBoolean(R.bool.config_instabug_enable),
            onBooleanValue
        )
    }

    override fun getParams(resources: Resources) = FeatureConfig.Params(
        BaseConfig.resources.getString(R.string.ldflag_instabug_enable),
        BaseConfig.resources.getBoolean(R.bool.config_instabug_enable)
    )
}
