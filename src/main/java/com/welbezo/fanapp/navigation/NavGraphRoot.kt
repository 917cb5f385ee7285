/*
 * Registers a nested navigation graph under fullRoute that starts at the given destination, then
 * lets the subclass add its screens. asNavGraph stores the host state first and then runs
 * graphConstructor inside the nested builder.
 */
package com.welbezo.fanapp.navigation

import androidx.compose.material3.SnackbarHostState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.navigation

abstract class NavGraphRoot(
    graphName: String,
    private val startDestination: String
) : Navigable(graphName) {

    /**
     * This is only set during asNavGraph, and reading it earlier throws.
     */
    lateinit var builder: NavGraphBuilder

    abstract val graphConstructor: (NavHostController) -> Unit

    fun asNavGraph(
        navGraphBuilder: NavGraphBuilder,
        navHostController: NavHostController,
        hostState: SnackbarHostState
    ) {
        snackbarHostState = hostState
        with(navGraphBuilder) {
            navGraphBuilder.navigation(startDestination = startDestination, route = fullRoute) {
                // The screens register on the nested graph's builder, not the outer one.
                builder = this
                graphConstructor.invoke(navHostController)
            }
        }

    }
}
