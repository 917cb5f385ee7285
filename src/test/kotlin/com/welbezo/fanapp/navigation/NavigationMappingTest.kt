/*
 * Drives Handle with a MutableStateFlow of SingleReadValue<NavTarget> on a NavHost built from the
 * app's routes, and checks where the controller ends up after each target. Each step goes through
 * go, which sets a new value on the UI thread and waits for idle before the assertions read the
 * screen text and back stack. It checks that a chained target enters the nested auth graph, that
 * NavBack through a destination pops out of the graph, that a tab target leaves only the start
 * destination beneath it, and that asPlatformNav rejects a target that has no screen.
 */
package com.welbezo.fanapp.navigation

import androidx.compose.material3.Text
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navigation
import com.welbezo.fanapp.core.domain.data.SingleReadValue
import com.welbezo.fanapp.home.HomeDestination
import com.welbezo.fanapp.home.auth.AuthDestination
import com.welbezo.fanapp.home.auth.AuthNavGraph
import com.welbezo.fanapp.home.auth.AuthOptionsUI
import com.welbezo.fanapp.home.auth.SignInUI
import com.welbezo.fanapp.home.foryou.ForYouUI
import com.welbezo.fanapp.home.scores.ScoresUI
import com.welbezo.fanapp.kotlin.navigation.NavBack
import com.welbezo.fanapp.kotlin.navigation.NavTarget
import com.welbezo.fanapp.kotlin.navigation.andThen
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * NavTargets as the managers emit them, through Handle and the NavTarget → route mapping, on a
 * NavHost with the app's routes (plain texts stand for the screens).
 */
@RunWith(RobolectricTestRunner::class)
class NavigationMappingTest {
    @get:Rule
    val compose = createComposeRule()

    /**
     * Starts with an empty SingleReadValue, so Handle has nothing to act on until go sets a
     * target.
     */
    private val targets = MutableStateFlow(SingleReadValue<NavTarget>(null))
    /**
     * Assigned during composition in setContent and read only after the content is shown.
     */
    private lateinit var nav: NavHostController

    private fun go(target: NavTarget) {
        // The flow is written on the UI thread, and waitForIdle lets Handle collect the value and
        // the NavHost recompose before any assertion runs.
        compose.runOnUiThread { targets.value = SingleReadValue(target) }
        compose.waitForIdle()
    }

    @Test
    fun aChainOfTargetsReachesTheNestedGraphAndNavBackPopsThroughIt() {
        compose.setContent {
            nav = rememberNavController()
            NavHost(nav, startDestination = ForYouUI.fullRoute) {
                composable(ForYouUI.fullRoute) { Text("for you") }
                composable(ScoresUI.fullRoute) { Text("scores") }
                // Mirrors the auth graph: it is entered through AuthNavGraph.fullRoute and opens
                // on AuthOptionsUI.
                navigation(startDestination = AuthOptionsUI.fullRoute, route = AuthNavGraph.fullRoute) {
                    composable(AuthOptionsUI.fullRoute) { Text("auth options") }
                    composable(SignInUI.fullRoute) { Text("sign in") }
                }
            }
            // Handle collects targets and navigates nav, so every go call acts through it.
            Handle(targets, nav)
        }
        // andThen chains two targets, and the result must be sign in inside the auth graph.
        go(AuthDestination.Home andThen AuthDestination.SignIn)
        compose.onNodeWithText("sign in").assertIsDisplayed()
        assertEquals(AuthNavGraph.fullRoute, nav.currentDestination?.parent?.route)

        // Popping through AuthOptions, the graph's start destination, removes the whole auth graph
        // and leaves for you on top.
        go(NavBack(through = AuthDestination.AuthOptions))
        compose.onNodeWithText("for you").assertIsDisplayed()

        // A tab replaces what is above the start destination.
        go(AuthDestination.Home andThen HomeDestination.Scores)
        compose.onNodeWithText("scores").assertIsDisplayed()
        // mapNotNull skips back stack entries without a route, so the list holds only the two
        // screens and proves nothing else sits between them.
        assertEquals(listOf(ForYouUI.fullRoute, ScoresUI.fullRoute), nav.currentBackStack.value.mapNotNull { it.destination.route })
    }

    @Test
    fun aTargetWithoutAScreenIsRefused() {
        // An anonymous NavTarget maps to no screen, so asPlatformNav must throw
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { object : NavTarget {}.asPlatformNav() }
    }
}
