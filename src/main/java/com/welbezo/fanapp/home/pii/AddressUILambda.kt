/*
 * Keeps a single stored composable lambda that forwards a NavController to the Address screen
 * composable.
 */
package com.welbezo.fanapp.home.pii

import androidx.compose.runtime.Composable
import androidx.navigation.NavController

internal object AddressUILambda {
    val instance: @Composable (NavController) -> Unit = { render(it) }

    @Composable
    private fun render(navController: NavController) {
        AddressUI(navController)
    }
}
