/*
 * Each read of xSellEnabledOverride calls getRemoteBooleanValue with the cross-sell flag key and a
 * bool resource as its default.
 */
package com.welbezo.fanapp.config

import com.welbezo.fanapp.config.shared.BaseConfig
import com.welbezo.fanapp.config.shared.getRemoteBooleanValue

object MRConfig {

    val xSellEnabledOverride: Boolean
        get() = BaseConfig.run {
            getRemoteBooleanValue(
                resources.getString(R.string.ldflag_ftp_sbk_xsell_enabled),
                resources.getBoolean(R.bool.ftp_sbk_xsell_enabled_config)
            )
        }

}
