/*
 * Declares one method for moving to a navigation target.
 */
package com.welbezo.fanapp.navigation

import com.welbezo.fanapp.kotlin.navigation.NavTarget

interface CanNavigate {
    fun navigate(destination: NavTarget)
}
