package com.welbezo.fanapp.web.weblauncher

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.welbezo.fanapp.core.domain.network.encodeUrl
import com.welbezo.fanapp.navigation.NavDestination

object WebLauncherUI : NavDestination("WebLauncherUI") {
    /**
     * Key is "hideWindow" while the constant is named for a secure window; the navigation map and
     * the reader must use the same constant.
     */
    const val ARG_SECURE_WINDOW: String = "hideWindow"
    const val ARG_WEB_URL: String = "webUrl"

    /**
     * A url is required for this destination; the secure window flag may be absent, giving null.
     */
    override val requiredArgs = arrayOf(ARG_WEB_URL)
    override val optionalArgs = arrayOf(ARG_SECURE_WINDOW)

    /**
     * The secure window flag arrives as a string, such as "false" from WebpageDestination.
     */
    override fun getUiConstructor(): @Composable (NavController) -> Unit = { controller ->
        val arguments = controller.currentBackStackEntry?.arguments
        WebLauncherUI(
            navController = controller,
            webUrl = arguments?.getString(ARG_WEB_URL)?.encodeUrl,
            hideWindow = arguments?.getString(ARG_SECURE_WINDOW),
        )
    }
}
