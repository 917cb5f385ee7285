/*
 * Maps each auth destination to a platform navigation request, and both Home and AuthOptions open
 * the auth options screen.
 */
package com.welbezo.fanapp.home.auth

import com.welbezo.fanapp.navigation.NavData

fun AuthDestination.toPlatformNav(): NavData.NavTo {
  return when (this) {
    AuthDestination.Home -> AuthOptionsUI.NavTo()
    AuthDestination.AuthOptions -> AuthOptionsUI.NavTo()
    AuthDestination.SignIn -> SignInUI.NavTo()
    AuthDestination.SignUp -> SignUpUI.NavTo()
  }
}
