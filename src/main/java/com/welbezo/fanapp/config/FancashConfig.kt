/*
 * Provides the FanCash explainer's gating params and its expiration toggle, both from the
 * explainer's remote flag set.
 */
package com.welbezo.fanapp.config

import android.content.res.Resources
import com.welbezo.fanapp.config.shared.BaseConfig
import com.welbezo.fanapp.config.shared.FeatureConfig
import com.welbezo.fanapp.config.shared.getRemoteValueBooleanFromSet

object FancashConfig {

    /** The FanCash explainer; its set also says whether upcoming expirations are shown. */
    object Explainer : FeatureConfig {
        private fun getExplainerKey(): String = BaseConfig.resources.getString(R.string.ldflag_fancash_explainer)

        override fun getParams(resources: Resources) = FeatureConfig.Params(
            BaseConfig.resources.getString(R.string.ldflag_fancash_explainer_enabled),
            BaseConfig.resources.getBoolean(R.bool.config_fancash_explainer_enabled),
            getExplainerKey()
        )

        /**
         * Looked up in the explainer set on every access, with the bundled boolean as fallback.
         */
        val expirationEnabled: Boolean
            get() = getExplainerKey().getRemoteValueBooleanFromSet(
                BaseConfig.resources.getString(R.string.ldflag_fancash_explainer_expiration_enabled),
                BaseConfig.resources.getBoolean(R.bool.config_fancash_explainer_expiration_enabled)
            )
    }
}
