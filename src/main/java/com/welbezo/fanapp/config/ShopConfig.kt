/*
 * Groups shop feature settings. CustomUrl gives its enabled flag, its default and the custom URL
 * set key in getParams. Its properties read the query string, host and replace-host toggle from
 * that set, with resource defaults. LoginModal gives only an enabled flag key and default.
 */
package com.welbezo.fanapp.config

import android.content.res.Resources
import com.welbezo.fanapp.config.shared.BaseConfig
import com.welbezo.fanapp.config.shared.FeatureConfig
import com.welbezo.fanapp.config.shared.getRemoteValueBooleanFromSet
import com.welbezo.fanapp.config.shared.getRemoteValueStringFromSet

object ShopConfig {

    object CustomUrl : FeatureConfig {

        /**
         * This key is both the third Params argument and the set key for every property below, so
         * they all read the same set.
         */
        private fun getCustomShopUrlKey(): String =
            BaseConfig.resources.getString(R.string.ldflag_custom_shop_url)

        /**
         * Builds Params in the order flag key, bool default, set key. The resources argument is
         * not read.
         */
        override fun getParams(resources: Resources): FeatureConfig.Params {
            val ldFlagKey = BaseConfig.resources.getString(R.string.ldflag_custom_shop_url_enabled)
            val configParam = BaseConfig.resources.getBoolean(R.bool.config_custom_shop_url_enabled)
            val setFlagKey = getCustomShopUrlKey()
            return FeatureConfig.Params(ldFlagKey, configParam, setFlagKey)
        }

        /**
         * Each read fetches the set entry anew and falls back to the string resource.
         */
        val queryString: String
            get() = getRemoteValueStringFromSet(
                getCustomShopUrlKey(),
                BaseConfig.resources.getString(R.string.ldflag_custom_shop_url_initial_query_string),
                BaseConfig.resources.getString(R.string.config_custom_shop_url_initial_query_string)
            )

        val host: String
            get() = getRemoteValueStringFromSet(
                getCustomShopUrlKey(),
                BaseConfig.resources.getString(R.string.ldflag_custom_shop_url_host),
                BaseConfig.resources.getString(R.string.config_custom_shop_url_host),
            )

        val replaceHost: Boolean
            get() = getRemoteValueBooleanFromSet(
                getCustomShopUrlKey(),
                BaseConfig.resources.getString(R.string.ldflag_custom_shop_url_replace_host),
                BaseConfig.resources.getBoolean(R.bool.config_custom_shop_url_replace_host),
            )
    }

    // ShopConfig.LoginModal
    object LoginModal : FeatureConfig {

        /**
         * This uses two-argument Params with no set key, unlike CustomUrl.
         */
        override fun getParams(resources: Resources): FeatureConfig.Params {
            val ldFlagKey = BaseConfig.resources.getString(R.string.ldflag_shop_login_modal_enabled)
            val configParam = BaseConfig.resources.getBoolean(R.bool.config_shop_login_modal_enabled)
            return FeatureConfig.Params(ldFlagKey, configParam)
        }
    }
}
