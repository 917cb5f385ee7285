/*
 * Each read of pollingInterval calls getRemoteIntegerValue again, passing the score events polling
 * flag key and an integer resource default.
 */
package com.welbezo.fanapp.config

import com.welbezo.fanapp.config.shared.BaseConfig
import com.welbezo.fanapp.config.shared.getRemoteIntegerValue

object ScoresConfig {

    val pollingInterval: Int
        get() = BaseConfig.run {
            getRemoteIntegerValue(
                resources.getString(
                    R.string.ldflag_scores_events_update_polling_interval
                ),
                resources.getInteger(R.integer.config_scores_events_update_polling_interval)
            )
        }
}
