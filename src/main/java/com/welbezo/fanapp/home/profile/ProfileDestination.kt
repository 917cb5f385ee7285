/*
 * Declares a closed set of profile navigation targets, each a singleton object implementing
 * NavTarget.
 */
package com.welbezo.fanapp.home.profile

import com.welbezo.fanapp.kotlin.navigation.NavTarget

sealed interface ProfileDestination : NavTarget {
  data object Home : ProfileDestination
  data object Fancash : ProfileDestination
  data object Notifications : ProfileDestination
  data object Support : ProfileDestination
}
