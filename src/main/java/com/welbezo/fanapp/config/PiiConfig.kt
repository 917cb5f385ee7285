/*
 * Supplies the address autocomplete flag key and its local bool default as FeatureConfig.Params,
 * read from BaseConfig.resources rather than the passed-in resources.
 */
package com.welbezo.fanapp.config

import android.content.res.Resources
import com.welbezo.fanapp.config.shared.BaseConfig
import com.welbezo.fanapp.config.shared.FeatureConfig

object PiiConfig {
    object AutoAddress : FeatureConfig {
        override fun getParams(resources: Resources) = FeatureConfig.Params(
            BaseConfig.resources.getString(R.string.ldflag_enable_address_autocomplete),
            BaseConfig.resources.getBoolean(R.bool.config_enable_autocomplete_feature)
        )
    }
}
