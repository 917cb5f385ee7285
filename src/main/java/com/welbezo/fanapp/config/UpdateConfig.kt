package com.welbezo.fanapp.config

import com.welbezo.fanapp.config.shared.BaseConfig
import com.welbezo.fanapp.config.shared.getRemoteValueBooleanFromSet

/**
 * Provides multiple update configurations. The respective values are retrieved from a LaunchDarkly JSON set of
 * config parameters that can be updated remotely. Default values are retrieved from resources bundle as backup in the
 * event of a failure to get remote values.
 */
object UpdateConfig {

    /*
    ********************
    * Launch Darkly JSON FLAG Helpers
    * *******************
     */

    /**
     * @return The Json LaunchDarkly JSON flag.
     */
    private fun loadAppUpdateFlag() = BaseConfig.resources.getString(R.string.ldflag_app_update)

    /*
    ********************
    * APP Config Helpers
    * *******************
     */

    val inappUpdateEnabled: Boolean
        get() = loadAppUpdateFlag().getRemoteValueBooleanFromSet(
            BaseConfig.resources.getString(R.string.ldflag_app_update_inapp_update),
            BaseConfig.resources.getBoolean(R.bool.config_app_update_inapp_update))

    /**
     * Whether a new app update is available or not.
     *
     * @return true if new update is available. false otherwise
     */
    val updateAvailable: Boolean
        get() = loadAppUpdateFlag().getRemoteValueBooleanFromSet(
            BaseConfig.resources.getString(R.string.ldflag_app_update_enabled),
            BaseConfig.resources.getBoolean(R.bool.config_app_update_enabled))

    /**
     * Whether a new app update is optional or not. When update is available and update required so users are forced to
     * download and install the new app to continue.
     * @return true if an update is not required. false otherwise
     */
    val updateOptional: Boolean
        get() = loadAppUpdateFlag().getRemoteValueBooleanFromSet(
            BaseConfig.resources.getString(R.string.ldflag_app_update_optional),
            BaseConfig.resources.getBoolean(R.bool.config_app_update_optional))
}
