package com.welbezo.fanapp.web.weblauncher

import com.welbezo.fanapp.kotlin.navigation.NavTarget

/**
 * Web Launcher destination and arguments.
 *
 * @param [url] webpage address.
 * @param [secureWindow] whether to hide the window.
 */
data class WebpageDestination(
    val url: String,
    val secureWindow: Boolean = false,
) : NavTarget
