package com.welbezo.fanapp.navigation

import androidx.compose.material.ModalBottomSheetValue
import androidx.navigation.NavController
import androidx.navigation.NavDestination

/**
 * Pops the back stack when a bottom sheet gets hidden while its destination is still the current one.
 */
class SwipeDownHandler {
    /**
     * setNavController must be called before the first sheet change, or this lateinit throws.
     */
    private lateinit var navController: NavController
    private var lastDestination: NavDestination? = null
    /**
     * Starts as true so the sheet's first Hidden report does not pop anything.
     */
    private var wasHidden = true

    fun onBottomSheetDisplayChanged(sheetValue: ModalBottomSheetValue) {
        if (sheetValue == ModalBottomSheetValue.Hidden && !wasHidden) {
            // If we're hiding from an opened state, handle it
            if (lastDestination == navController.currentDestination) {
                // If the destination is the same now, pop back the stack
                navController.popBackStack()
            }
        }

        wasHidden = sheetValue == ModalBottomSheetValue.Hidden
        lastDestination = navController.currentDestination
    }

    fun setNavController(navController: NavController) {
        this.navController = navController
    }
}
