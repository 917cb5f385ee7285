/*
 * Registers one destination in a Compose navigation graph, either as a bottom sheet or as a full
 * screen with animated transitions. Subclasses supply uiConstructor, and every registration calls
 * it with the NavController to draw the content. Each registration passes fullRoute, deeplinkRoute
 * and the argument list from buildArguments, so the route and its arguments stay in step. The
 * fade, slide-in and slide-up variants only choose a duration and the transition lambdas, then
 * delegate to asScreen. Every registration also stores a SnackbarHostState in the
 * snackbarHostState field inherited from Navigable, where code holding this destination can reach
 * it.
 */
package com.welbezo.fanapp.navigation

import android.annotation.SuppressLint
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.google.accompanist.navigation.material.bottomSheet

/**
 * Each instance holds a single snackbarHostState, so registering the same instance twice leaves
 * the field pointing at the state from the later call.
 */
abstract class NavDestination(
    destinationName: String
) : Navigable(destinationName) {

    /**
     * This runs inside the destination's composable lambda, so it is invoked on every composition
     * of the destination rather than once at registration.
     */
    protected abstract val uiConstructor: @Composable (NavController) -> Unit

    // Required arguments are typed as strings; optional ones default to an empty string.
    private fun buildArguments(): List<NamedNavArgument> {
        // Order is kept, with all required arguments first and then all optional ones. For
        // example, requiredArgs [a] and optionalArgs [b] give [a typed as String, b defaulting to
        // ""].
        val stringNavArgList = requiredArgs.map { s ->
            navArgument(s) { applyStringType() }
        }
        val emptyDefaultNavArgList = optionalArgs.map { s ->
            navArgument(s) { applyEmptyDefault() }
        }
        val argList = mutableListOf<NamedNavArgument>()
        argList.addAll(stringNavArgList)
        argList.addAll(emptyDefaultNavArgList)
        return argList
    }

    /**
     * The suppression covers the Scaffold content lambda, which ignores its PaddingValues, so the
     * sheet content is drawn without that inset.
     */
    @SuppressLint("UnusedMaterial3ScaffoldPaddingParameter")
    fun asBottomSheet(navGraphBuilder: NavGraphBuilder, navController: NavController) {

        navGraphBuilder.bottomSheet(
            route = fullRoute,
            arguments = buildArguments(),
            deepLinks = deeplinkRoute
        ) {
            // remember keeps one host state across recompositions of the sheet, so queued
            // snackbars are not dropped. The state is then copied onto the destination's field.
            // That field is only set once the sheet composes, and as a lateinit it throws if it is
            // read before then.
            val snackbarHostState = remember { SnackbarHostState() }
            this@NavDestination.snackbarHostState = snackbarHostState

            Scaffold(
                snackbarHost = { SnackbarHost(hostState = this@NavDestination.snackbarHostState) }
            ) {
                uiConstructor.invoke(navController)
            }
        }
    }

    // Pop transitions fall back to the regular enter/exit transitions when not given.
    fun asScreen(
        navGraphBuilder: NavGraphBuilder,
        navController: NavController,
        snackbarHostState: SnackbarHostState,
        enterTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition)? = null,
        exitTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition)? = null,
        popEnterTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition)? = enterTransition,
        popExitTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition)? = exitTransition
    ) {
        // Unlike asBottomSheet, this sets the field at registration time, before any composition,
        // and uses the host state the caller passes in.
        this@NavDestination.snackbarHostState = snackbarHostState

        // Null transitions are passed through unchanged, which leaves the choice to the navigation
        // library's host-level transitions.
        navGraphBuilder.composable(
            route = fullRoute,
            arguments = buildArguments(),
            deepLinks = deeplinkRoute,
            enterTransition = enterTransition,
            exitTransition = exitTransition,
            popEnterTransition = popEnterTransition,
            popExitTransition = popExitTransition
        ) {
            uiConstructor.invoke(navController)
        }
    }

    /**
     * Forward and back navigation both use the same fade in and fade out, and the 50 ms default
     * makes the change almost instant.
     */
    fun asFadeScreen(
        navGraphBuilder: NavGraphBuilder,
        navController: NavController,
        hostState: SnackbarHostState,
        durationMs: Int = 50
    ) = asScreen(
        navGraphBuilder = navGraphBuilder,
        navController = navController,
        snackbarHostState = hostState,
        enterTransition = { fadeInEnter(durationMs) },
        exitTransition = { fadeOutExit(durationMs) },
        popEnterTransition = { fadeInPopEnter(durationMs) },
        popExitTransition = { fadeOutPopExit(durationMs) },
    )

    /**
     * Going forward, the new screen slides in moving left while the old one slides out to the
     * left. Going back, the returning screen slides in moving right while the leaving one slides
     * out to the right. All of these run over durationMs, which defaults to 300.
     */
    fun asSlideInScreen(
        navGraphBuilder: NavGraphBuilder,
        navController: NavController,
        hostState: SnackbarHostState,
        durationMs: Int = 300
    ) = asScreen(
        navGraphBuilder = navGraphBuilder,
        navController = navController,
        snackbarHostState = hostState,
        enterTransition = { slideLeftEnter(durationMs) },
        exitTransition = { slideLeftPopExit(durationMs) },
        popEnterTransition = { slideRightPopEnter(durationMs) },
        popExitTransition = { slideRightExit(durationMs) }
    )

    /**
     * The new screen slides up into place and slides down out when popped. The screen it covers
     * slides out to the left, and it slides back in moving right on return.
     */
    fun asSlideUpScreen(
        navGraphBuilder: NavGraphBuilder,
        navController: NavController,
        hostState: SnackbarHostState,
        durationMs: Int = 300
    ) = asScreen(
        navGraphBuilder = navGraphBuilder,
        navController = navController,
        snackbarHostState = hostState,
        enterTransition = { slideUpEnter(durationMs) },
        exitTransition = { slideLeftExit(durationMs) },
        popEnterTransition = { slideRightEnter(durationMs) },
        popExitTransition = { slideDownExit(durationMs) }
    )

    /**
     * A default value makes the argument optional in the route, so navigating without it yields ""
     * instead of failing to match.
     */
    private fun NavArgumentBuilder.applyEmptyDefault() {
        defaultValue = ""
    }

    private fun NavArgumentBuilder.applyStringType() {
        type = NavType.StringType
    }

    /**
     * Each helper from here on times its transition with tween(durationMillis), so the durationMs
     * given to the public variants sets the animation length in milliseconds.
     */
    private fun AnimatedContentTransitionScope<NavBackStackEntry>.slideLeftEnter(durationMillis: Int): EnterTransition = slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left, tween(durationMillis))

    private fun AnimatedContentTransitionScope<NavBackStackEntry>.slideRightEnter(durationMillis: Int): EnterTransition = slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Right, tween(durationMillis))

    private fun AnimatedContentTransitionScope<NavBackStackEntry>.slideLeftExit(durationMillis: Int): ExitTransition = slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Left, tween(durationMillis))

    private fun AnimatedContentTransitionScope<NavBackStackEntry>.slideRightExit(durationMillis: Int): ExitTransition = slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Right, tween(durationMillis))

    private fun AnimatedContentTransitionScope<NavBackStackEntry>.slideLeftPopExit(durationMillis: Int): ExitTransition = slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Left, tween(durationMillis))

    private fun AnimatedContentTransitionScope<NavBackStackEntry>.slideRightPopEnter(durationMillis: Int): EnterTransition = slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Right, tween(durationMillis))

    private fun AnimatedContentTransitionScope<NavBackStackEntry>.slideUpEnter(durationMillis: Int): EnterTransition = slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Up, tween(durationMillis))

    private fun AnimatedContentTransitionScope<NavBackStackEntry>.slideDownExit(durationMillis: Int): ExitTransition = slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Down, tween(durationMillis))

    /**
     * The pop and non-pop fade helpers build identical fades.
     */
    private fun AnimatedContentTransitionScope<NavBackStackEntry>.fadeInEnter(durationMillis: Int): EnterTransition = fadeIn(tween(durationMillis))

    private fun AnimatedContentTransitionScope<NavBackStackEntry>.fadeOutExit(durationMillis: Int): ExitTransition = fadeOut(tween(durationMillis))

    private fun AnimatedContentTransitionScope<NavBackStackEntry>.fadeInPopEnter(durationMillis: Int): EnterTransition = fadeIn(tween(durationMillis))

    private fun AnimatedContentTransitionScope<NavBackStackEntry>.fadeOutPopExit(durationMillis: Int): ExitTransition = fadeOut(tween(durationMillis))
}
