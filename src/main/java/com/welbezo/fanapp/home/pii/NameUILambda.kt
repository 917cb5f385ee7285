/*
 * Stores one composable lambda, built once with the object, forwarding a NavController to NameUI.
 */
package com.welbezo.fanapp.home.pii

import androidx.compose.runtime.Composable
import androidx.navigation.NavController

internal object NameUILambda {
    val instance: @Composable (NavController) -> Unit = { render(it) }

    @Composable
    private fun render(navController: NavController) {
        NameUI(navController)
    }
}
