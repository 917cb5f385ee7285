/*
 * Renders ProfileUI with the NavController it is given and adds nothing else.
 */
package com.welbezo.fanapp.home.profile

import androidx.compose.runtime.Composable
import androidx.navigation.NavController

object ProfileUIPreviewLambda {
    @Composable
    fun Content(navController: NavController) {
        ProfileUI(navController)
    }
}
