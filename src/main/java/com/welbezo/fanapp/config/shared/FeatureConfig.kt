/*
 * Decides whether a feature is on from a remote boolean. Each implementor builds Params from the
 * given Resources, and enabled reads featureKey inside the setKey set when one is given, otherwise
 * as a standalone flag, passing defaultEnabled along either way.
 */
package com.welbezo.fanapp.config.shared

import android.content.res.Resources

interface FeatureConfig {

    /**
     * Override in sub features to use your config paramters.
     */
    fun getParams(resources: Resources): Params

    /**
     * This getter is recomputed on every read, so getParams runs each time.
     */
    val enabled: Boolean
        get() {
            getParams(BaseConfig.resources).let { params ->
                params.setKey?.let { setKey ->
                    return setKey.getRemoteValueBooleanFromSet(
                        params.featureKey,
                        params.defaultEnabled
                    )
                } ?: run {
                    return params.featureKey.getRemoteBooleanValue(
                        params.defaultEnabled
                    )
                }
            }
        }

    data class Params(
        val featureKey: String,
        val defaultEnabled: Boolean,
        val setKey: String? = null
    )
}
