package com.welbezo.fanapp.web.weblauncher

import com.welbezo.fanapp.navigation.NavData

/**
 * Maps this destination to a navigation to [WebLauncherUI].
 */
fun WebpageDestination.toPlatformNav(): NavData.NavTo =
    WebLauncherUI.NavTo(
        arrayOf(
            NavData.Arg(WebLauncherUI.ARG_WEB_URL, url, true),
            NavData.Arg(WebLauncherUI.ARG_SECURE_WINDOW, secureWindow.toString(), false),
        )
    )
