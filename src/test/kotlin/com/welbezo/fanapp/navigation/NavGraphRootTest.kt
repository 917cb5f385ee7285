/*
 * Builds a NavHost with a plain Home screen and a NavGraphRoot named Graph, which starts at Start
 * and also holds Detail. The test navigates into the graph, goes on to Detail with arguments, then
 * pops the whole graph. It checks that asNavGraph nests its screens under the graph's route, that
 * NavTo builds the route string from required and optional arguments, and that popping the graph's
 * route inclusively returns to Home. Every screen shows a plain text, so each step is checked by
 * finding that text on screen.
 */
package com.welbezo.fanapp.navigation

import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NavGraphRootTest {
    @get:Rule
    val compose = createComposeRule()

    private object Home : NavDestination("Home") {
        override val uiConstructor: @Composable (NavController) -> Unit = { Text("home") }
    }

    private object Start : NavDestination("Start") {
        override val uiConstructor: @Composable (NavController) -> Unit = { Text("start") }
    }

    private object Detail : NavDestination("Detail") {
        /**
         * id is placed in the path and tab in the query, which gives Detail/7?tab=live below.
         */
        override val requiredArgs = arrayOf("id")
        override val optionalArgs = arrayOf("tab")
        /**
         * Reads the arguments from the current back stack entry, so a missing argument shows as
         * null in the text.
         */
        override val uiConstructor: @Composable (NavController) -> Unit = { nav ->
            val args = nav.currentBackStackEntry?.arguments
            Text("detail ${args?.getString("id")} ${args?.getString("tab")}")
        }
    }

    /**
     * Graph.fullRoute is the graph's own route, and Start.fullRoute is where the graph opens.
     */
    private object Graph : NavGraphRoot("Graph", Start.fullRoute) {
        /**
         * Registers Start and Detail inside the graph; Detail uses the slide-in variant.
         */
        override val graphConstructor: (NavHostController) -> Unit = { nav ->
            Start.asScreen(builder, nav, snackbarHostState)
            Detail.asSlideInScreen(builder, nav, snackbarHostState)
        }
    }

    @Test
    fun nestedGraphHoldsItsScreensAndOpensOnItsStart() {
        lateinit var nav: NavHostController
        compose.setContent {
            nav = rememberNavController()
            val host = remember { SnackbarHostState() }
            NavHost(nav, startDestination = Home.fullRoute) {
                Home.asScreen(this, nav, host)
                Graph.asNavGraph(this, nav, host)
            }
        }
        // NavTo with no arguments gives the graph's route, and navigating there opens its start
        // destination.
        compose.runOnUiThread { nav.navigate(Graph.NavTo().routeWithArgs) }
        compose.onNodeWithText("start").assertIsDisplayed()
        // The parent route being Graph shows that Start sits inside the nested graph and not at
        // the top level.
        assertEquals("Graph", nav.currentDestination?.parent?.route)

        // The arguments are given with tab first, yet the route still puts id in the path and tab
        // in the query string.
        val detail = Detail.NavTo(arrayOf(NavData.Arg("tab", "live", false), NavData.Arg("id", "7", true)))
        assertEquals("Detail/7?tab=live", detail.routeWithArgs)
        compose.runOnUiThread { nav.navigate(detail.routeWithArgs) }
        compose.onNodeWithText("detail 7 live").assertIsDisplayed()
        assertEquals("Graph", nav.currentDestination?.parent?.route)

        // An inclusive pop of Graph's route removes Start and Detail together, leaving Home on
        // top.
        compose.runOnUiThread { nav.popBackStack(Graph.fullRoute, true) }
        compose.onNodeWithText("home").assertIsDisplayed()
    }
}
