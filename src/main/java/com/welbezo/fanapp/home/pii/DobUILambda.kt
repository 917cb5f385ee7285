/*
 * Stores one composable lambda, DobUI's uiConstructor, which forwards the NavController to the DOB
 * screen composable.
 */
package com.welbezo.fanapp.home.pii

import androidx.compose.runtime.Composable
import androidx.navigation.NavController

internal object DobUILambda {
    val instance: @Composable (NavController) -> Unit = { render(it) }

    @Composable
    private fun render(navController: NavController) {
        DobUI(navController)
    }
}
