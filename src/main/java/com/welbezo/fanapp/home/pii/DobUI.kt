package com.welbezo.fanapp.home.pii

import com.welbezo.fanapp.navigation.NavDestination

/**
 * Routing for Dob screen
 */
object DobUI : NavDestination("Dob") {
    /**
     * The screen's composable body, built once and reused by navigation.
     */
    override val uiConstructor = DobUILambda.instance
}
