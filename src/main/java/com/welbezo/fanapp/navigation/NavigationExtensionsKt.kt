/*
 * Turns navigation targets emitted by a flow into NavController calls. Handle collects the flow in
 * composition and passes what read() returns to navigateTo. navigateTo handles back, external-URI
 * and chained targets itself, and maps every other target through asPlatformNav into
 * navigateToRoute. navigateToRoute treats any route that matches a TabScreen destination as a tab
 * switch. TabScreen.show enters the same route path directly.
 */
package com.welbezo.fanapp.navigation

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavController
import com.welbezo.fanapp.core.domain.data.SingleReadValue
import com.welbezo.fanapp.core.domain.log.logDebug
import com.welbezo.fanapp.kotlin.navigation.NavBack
import com.welbezo.fanapp.kotlin.navigation.NavOut
import com.welbezo.fanapp.kotlin.navigation.NavPast
import com.welbezo.fanapp.kotlin.navigation.NavTarget
import com.welbezo.fanapp.utils.handleExternalUriIntent
import kotlinx.coroutines.flow.Flow

@Composable
fun Flow<SingleReadValue<NavTarget>>.Handle(navController: NavController){
    // The initial null means nothing navigates before the first emission, and a null from read()
    // does nothing either.
    val target = collectAsState(initial = null).value?.read()
    target?.let { target->
        navigateTo(target,navController)
    }
}

// Same JVM signature as the extension above, so it gets its own JVM name.
@JvmName("HandleFlow")
@Composable
fun Handle(navigationFlow: Flow<SingleReadValue<NavTarget>>, navController: NavController) =
    navigationFlow.Handle(navController)

private fun navigateTo(nav : NavTarget,navController: NavController){
    when(nav){
        is NavBack -> {
            val through = nav.through
            if(through != null){
                nav.logDebug("Navigating back through ${through}")
                val navTo = through.asPlatformNav()
                // Pops everything down to and including the destination for the through route, so
                // the screen below it becomes current.
                navController.popBackStack(
                    route = navTo.route,
                    true
                )
            }else{
                navController.navigateUp()
                nav.logDebug("Navigating back")
            }
        }
        is NavOut->{
            nav.logDebug("Navigating out to: ${nav.uri}")

            val parsedUri = Uri.parse(nav.uri)
            parsedUri.handleExternalUriIntent(navController.context)
        }
        is NavPast->{
            // Runs from and then to, recursively, so for example a NavBack in from is applied
            // before the route in to.
            navigateTo(nav.from, navController)
            navigateTo(nav.to, navController)
        }
        else-> navigateToRoute(nav.asPlatformNav(), navController)

    }
}

private fun navigateToRoute(navTo : NavData.NavTo, navController: NavController){
    // check if we're already on the destination
    if(navController.currentDestination?.route?.contains(navTo.routeWithArgs) == true) {
        return
    }

    val isTabNav = TabScreen.entries.find{navTo.routeWithArgs.contains(it.nav.routeName)}
    if(isTabNav != null){
        navTo.logDebug("Navigating to tab ${navTo.routeWithArgs}")
        navController.navigate(navTo.routeWithArgs){
            // When saveNavState is true, the popped tab keeps its state and the start destination
            // stays; when it is false, the start destination is popped as well.
            popUpTo(navController.graph.startDestinationId){
                saveState = navTo.saveNavState
                inclusive = navTo.saveNavState.not()
            }
            launchSingleTop = true
            // State is restored only when the target is exactly the tab's own route, so a tab
            // opened with arguments starts fresh.
            if(isTabNav.nav.NavTo().routeWithArgs == navTo.routeWithArgs){
                restoreState = true
            }
        }
    }else{
        navTo.logDebug("Navigating to ${navTo.routeWithArgs}")
        // Non-tab routes are pushed on top of the current stack.
        navController.navigate("${navTo.routeWithArgs}")
    }
}

fun TabScreen.show(navController: NavController){
    navigateToRoute(nav.NavTo(), navController)
}
