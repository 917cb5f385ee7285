package com.welbezo.fanapp.config

import com.welbezo.fanapp.config.shared.BaseConfig
import com.welbezo.fanapp.config.shared.getRemoteValueJSonFromSet
import org.json.JSONArray

/**
 * Provides multiple web config parameters. The respective values are retrieved from a LaunchDarkly JSON set of config
 * parameters that can be updated remotely. Default values are retrieved from resources bundle as backup.
 */
object WebConfig {

    /*
    ********************
    * Launch Darkly JSON FLAG Helpers
    * *******************
     */

    /**
     * @return The Json LaunchDarkly flag list of allowed links for MOBILE WEB.
     */
    private val LDallowedWebHosts: String = BaseConfig.resources.getString(R.string.ldflag_supported_commerce_domains)
        .getRemoteValueJSonFromSet(
            BaseConfig.resources.getString(R.string.ldflag_supported_commerce_domains_android_param),
            BaseConfig.resources.getString(R.string.config_supported_commerce_domains)
        )
    /**
     * The allowed hosts parsed as a JSON array.
     */
    private val allowedWebHostsArray: JSONArray = JSONArray(LDallowedWebHosts)
    /*
    ********************
    * APP Config Helpers
    * *******************
     */
    val allowedWebHosts: List<String> = run {
        // This runs once, when the object is first initialised, so hosts changed remotely
        // afterwards are not seen until the process restarts. An empty array yields an empty list,
        // and a value that is not a valid JSON array makes JSONArray throw while the object is
        // being initialised.
        val size = allowedWebHostsArray.length()
        val list = ArrayList<String>(size)
        for (i in 0 until size) {
            list.add(allowedWebHostsArray.getString(i))
        }
        list
    }
}
