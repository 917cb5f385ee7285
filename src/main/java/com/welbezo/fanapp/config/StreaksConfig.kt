/*
 * Supplies the streaks flag key and a local bool default to FeatureConfig, both read from
 * BaseConfig.resources.
 */
package com.welbezo.fanapp.config

import android.content.res.Resources
import com.welbezo.fanapp.config.shared.BaseConfig
import com.welbezo.fanapp.config.shared.FeatureConfig

object StreaksConfig : FeatureConfig {
    override fun getParams(resources: Resources) = FeatureConfig.Params(
        BaseConfig.resources.getString(R.string.ldflag_enable_streaks),
        BaseConfig.resources.getBoolean(R.bool.config_fancash_explainer_enabled)
    )
}
