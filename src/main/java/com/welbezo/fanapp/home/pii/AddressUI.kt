/*
 * Registers the "Address" destination, built by AddressUILambda's stored composable lambda.
 */
package com.welbezo.fanapp.home.pii

import com.welbezo.fanapp.navigation.NavDestination

/**
 * Routing for Address screen
 */
object AddressUI : NavDestination("Address") {
    override val uiConstructor = AddressUILambda.instance
}
