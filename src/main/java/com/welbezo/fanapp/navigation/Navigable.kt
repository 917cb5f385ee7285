/*
 * Base for destinations and graphs, which names the route and holds the snackbar host state set at
 * registration.
 */
package com.welbezo.fanapp.navigation

import androidx.compose.material3.SnackbarHostState

abstract class Navigable(destinationName: String) : NavData() {

    open override val routeName: String = destinationName

    lateinit var snackbarHostState: SnackbarHostState
}
