/*
 * Defines the sign-in and sign-up destinations. Both draw the same FanID web page and differ only
 * in which url of the auth state they open. The page collects the manager's state, carries out its
 * navigation requests and shows any error message as a long snackbar.
 */
package com.welbezo.fanapp.home.auth

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavController
import com.welbezo.fanapp.navigation.Handle
import com.welbezo.fanapp.navigation.NavDestination
import com.welbezo.fanapp.utils.ErrorSnackbar
import com.welbezo.fanapp.web.FanIDAuthenticationWebView
import org.koin.androidx.compose.koinViewModel

/**
 * The FanID sign-in page; registered as a top-level bottom sheet and inside the auth graph.
 */
object SignInUI : NavDestination("SignInUI") {
    override val uiConstructor: @Composable (NavController) -> Unit
        get() = { navController -> FanIdPage(navController, snackbarHostState) { it.signInUrl } }
}

/**
 * The FanID sign-up page, finishing on the same redirect as sign-in.
 */
object SignUpUI : NavDestination("SignUpUI") {
    override val uiConstructor: @Composable (NavController) -> Unit
        get() = { navController -> FanIdPage(navController, snackbarHostState) { it.signUpUrl } }
}

@Composable
private fun FanIdPage(
    navController: NavController,
    snackbarHostState: SnackbarHostState,
    model: AuthViewModel = koinViewModel(),
    url: (AuthUiManager.State) -> String,
) {
    val authUiManager = model.authUiManager
    // The manager's starting state is used until the flow emits, so the web view has a url on
    // first composition.
    val state = authUiManager.uiFlow.collectAsState(authUiManager.startingState).value
    authUiManager.navigationFlow.Handle(navController)
    // A null message draws no snackbar. The message stays in state until the next redirect or a
    // failed exchange replaces it.
    state.errorMessage?.let { ErrorSnackbar(it, snackbarHostState, SnackbarDuration.Long) }
    // The interactor receives each loaded url, which is how the redirect with the code is caught.
    FanIDAuthenticationWebView(url(state), authUiManager.interactor)
}
