/*
 * Builds the anonymous device context from UserDevice values; SessionStateManager joins it with a
 * user context into a multi-context.
 */
package com.welbezo.fanapp.launchdarkly

import com.launchdarkly.sdk.LDContext
import com.welbezo.fanapp.kotlin.data.network.user.UserDevice

/**
 * Holds no state; each call builds a new context.
 */
object LaunchDarklyUtils {
    /**
     * The anonymous context of this device, keyed by its device id, so that flags can be targeted
     * by platform, OS and app version before anyone signs in.
     */
    fun createLDDeviceContext(): LDContext =
        LDContext.builder(UserDevice.DEVICE_ID)
            .anonymous(true)
            .set("platform", UserDevice.PLATFORM)
            .set("os_version", UserDevice.OS_VERSION)
            .set("app_version", UserDevice.APP_VERSION_NAME)
            .build()
}
