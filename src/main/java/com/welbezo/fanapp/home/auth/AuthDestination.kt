/*
 * Defines the auth flow's navigation targets and picks its entry point: the primer flag chooses
 * Home or SignIn and logs which test group the user is in.
 */
package com.welbezo.fanapp.home.auth

import com.welbezo.fanapp.analytics.trackEvent
import com.welbezo.fanapp.config.AuthConfig
import com.welbezo.fanapp.kotlin.navigation.NavTarget

sealed interface AuthDestination : NavTarget {

  data object Home : AuthDestination
  data object SignIn : AuthDestination
  data object SignUp : AuthDestination
  data object AuthOptions : AuthDestination

  companion object {
    val selectTarget: NavTarget
      get() {
        // This is a getter, so each read of selectTarget logs another login_flow_started event.
        val target = if (AuthConfig.Primer.enabled) {
          trackEvent("login_flow_started", mapOf("group_type" to "test"))
          Home
        } else {
          trackEvent("login_flow_started", mapOf("group_type" to "control"))
          SignIn
        }
        return target
      }
  }
}
