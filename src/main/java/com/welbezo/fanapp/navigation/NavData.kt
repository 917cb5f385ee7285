package com.welbezo.fanapp.navigation

import androidx.navigation.NavDeepLink
import androidx.navigation.navDeepLink

abstract class NavData {
    abstract val routeName: String

    /**
     * Class representing arguments to be passed onto [NavController.navigate]. Represents (name, value) format (e.g. ["display" to value])
     * @property name name to be mapped (must exist in the navigation graph)
     * @property value value to be mapped from [name]
     */
    data class Arg(val name: String, val value: String, val isRequired: Boolean) : Comparable<Arg> {
        /**
         * Orders by name only, so args with the same name compare equal even if values differ.
         */
        override fun compareTo(other: Arg): Int {
            return compareValues(this.name, other.name)
        }
    }

    /**
     * Class representing a navigation operation.
     * @property args arguments to be passed on as [Arg]
     * @property saveNavState boolean indicating whether or not to save the current Nav state or redo it for the [route]
     */
    inner class NavTo(
        val args: Array<Arg> = arrayOf(),
        val saveNavState: Boolean = true,
    ) {
        /**
         * Recomputed on each access from the current args.
         */
        val routeWithArgs get() = RouteBuilder(routeName).buildRouteWithArgs(args)
        val route get() = this@NavData.fullRoute
    }

    /**
     * Subclasses override these to declare argument names used to build fullRoute and deep link
     * patterns.
     */
    open val requiredArgs: Array<String> = emptyArray()

    open val optionalArgs: Array<String> = emptyArray()

    /**
     * List of [NavDeepLink] that will try to match all built schemes and hosts from [Deeplink]
     */
    val deeplinkRoute: List<NavDeepLink> get() {
        val navDeepLinks = mutableListOf<NavDeepLink>()
        for (scheme in Deeplink.URIScheme) {
            for (host in Deeplink.URIHosts) {
                navDeepLinks.add(navDeepLink {
                    uriPattern = scheme + host + "/" + RouteBuilder(routeName).buildFullRoute(requiredArgs, optionalArgs)
                })
            }
        }

        return navDeepLinks.toList()
    }

    /**
     * Property representing the full route to be added into [androidx.navigation.compose.composable]
     */
    val fullRoute get() = RouteBuilder(routeName).buildFullRoute(requiredArgs, optionalArgs)
}
