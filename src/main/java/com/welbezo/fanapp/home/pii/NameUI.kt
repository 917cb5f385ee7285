/*
 * Declares a navigation destination named "Name" whose screen comes from NameUILambda.instance.
 */
package com.welbezo.fanapp.home.pii

import com.welbezo.fanapp.navigation.NavDestination

object NameUI : NavDestination("Name") {
    override val uiConstructor = NameUILambda.instance
}
