/*
 * Builds the home screen: it collects UI state from the view model's manager, ties navigation
 * config, app resume and connectivity changes to interactor calls, and draws a scaffold around a
 * NavHost that holds every home destination. State goes from HomeUI to renderHomeContent, then
 * HomeUiScaffold, then the header, profile button and email banner. User taps go back through the
 * Interactor. The header and the bottom tab bar only appear while the current route matches an
 * enabled tab. One remembered SnackbarHostState is shared by alert handling and by the screens
 * that are registered.
 */
package com.welbezo.fanapp.home

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.currentBackStackEntryAsState

import com.welbezo.fanapp.R
import com.welbezo.fanapp.config.NavigationConfig
import com.welbezo.fanapp.core.ui.observe.NetworkConnectionState
import com.welbezo.fanapp.core.ui.observe.ObserveConnectivity
import com.welbezo.fanapp.core.ui.observe.networkConnectivityState
import com.welbezo.fanapp.design.system.R as DR
import com.welbezo.fanapp.design.system.button.Button
import com.welbezo.fanapp.design.system.button.ButtonSize
import com.welbezo.fanapp.design.system.icon.AlertIcon
import com.welbezo.fanapp.design.system.icon.AlertIconType
import com.welbezo.fanapp.design.system.icon.Chevron
import com.welbezo.fanapp.design.system.util.toDollarFormat
import com.welbezo.fanapp.design.theme.BottomNavGray
import com.welbezo.fanapp.home.auth.AuthNavGraph
import com.welbezo.fanapp.home.auth.SignInUI
import com.welbezo.fanapp.home.emailverify.EmailVerifyUI
import com.welbezo.fanapp.home.foryou.ForYouUI
import com.welbezo.fanapp.home.games.GamesNavGraph
import com.welbezo.fanapp.home.games.gamelobby.GameLobbyUI
import com.welbezo.fanapp.home.pii.PiiNavGraph
import com.welbezo.fanapp.home.profile.ProfileNavGraph
import com.welbezo.fanapp.home.scores.ScoresUI
import com.welbezo.fanapp.home.scoresEventDetail.ScoresEventDetailUI
import com.welbezo.fanapp.home.shop.ShopUI
import com.welbezo.fanapp.navigation.Handle
import com.welbezo.fanapp.navigation.TabScreen
import com.welbezo.fanapp.navigation.isEnabled
import com.welbezo.fanapp.navigation.navConfigHomeToTabScreen
import com.welbezo.fanapp.navigation.show
import com.welbezo.fanapp.utils.AnimateNavState
import com.welbezo.fanapp.utils.ObserveLifecycle
import com.welbezo.fanapp.utils.handle
import com.welbezo.fanapp.web.weblauncher.WebLauncherUI

import org.koin.androidx.compose.koinViewModel

import unnamed.AccountIcon

@Composable
fun HomeUI(
    navController: NavHostController,
    model: HomeViewModel = koinViewModel()
) {

    val homeUiManager = model.uiManager
    // Until uiFlow emits, the manager's startingState is the value used, so the first frame always
    // has a full State to render.
    val state = homeUiManager.uiFlow.collectAsState(model.uiManager.startingState)
    val interactor = homeUiManager.interactor

    // This binds the manager's navigation flow to this host's controller, so navigation the
    // manager requests acts on the same back stack that the NavHost below uses.
    homeUiManager.navigationFlow.Handle(navController)

    renderHomeContent(state = state, interactor = interactor, navController = navController)
}

@Composable
private fun renderHomeContent(
    state: State<HomeUiManager.State>,
    interactor: HomeUiManager.Interactor,
    navController: NavHostController
) {
    // Navigation config values
    var navigationEnabled by remember { mutableStateOf(NavigationConfig.NavUI.enabled) }
    // These remembered values are read from NavigationConfig once, on first composition. After
    // that, only the change listener below updates them. Without it, a config change would not
    // reach the UI until the composable left composition.
    var betaLabelEnabled by remember { mutableStateOf(NavigationConfig.BetaLabel.enabled) }
    // Tabs keep the declared order of TabScreen entries, and that order sets the bottom bar order.
    // A disabled tab is dropped from the bar and from route matching.
    var tabsToShow by remember { mutableStateOf(TabScreen.entries.filter { it.isEnabled() }) }
    // homeScreen becomes the NavHost start destination further down.
    var homeScreen by remember { mutableStateOf(navConfigHomeToTabScreen()) }

    // Observe network connectivity
    val networkConnectivity by networkConnectivityState()

    // Register for navigation config changes
    NavigationConfig.NavUI.changeListener(remember {
        {
            // Refresh all navigation config values whenever configuration changes
            navigationEnabled = NavigationConfig.NavUI.enabled
            // Setting these remembered states is what recomposes HomeUiScaffold with the new
            // flags, tab list and start screen.
            betaLabelEnabled = NavigationConfig.BetaLabel.enabled
            // The tab list is filtered again with isEnabled, so a tab turned on or off in config
            // shows up in or leaves the bar without a restart.
            tabsToShow = TabScreen.entries.filter { it.isEnabled() }
            // homeScreen is recomputed here, but the NavHost only reads its start destination when
            // the graph is built.
            homeScreen = navConfigHomeToTabScreen()
        }
    })
    // Refresh state when the application comes into the foreground or network connectivity change
    ObserveLifecycle(
        onResume = {
            if (navigationEnabled && networkConnectivity is NetworkConnectionState.Available) {
                // A resume only refreshes when navigation is enabled and connectivity is
                // Available. Resuming while offline or with navigation turned off does nothing.
                interactor.onResumeUI()
            }
        }
    )

    // Unlike the resume path, any connectivity change calls onResumeUI with no navigationEnabled
    // check. A lost connection only asks the interactor to show its no-connection snackbar.
    ObserveConnectivity(
        onConnectionChange = { _, _ -> interactor.onResumeUI() },
        onLost = { interactor.showNoConnectionSnackbar() }
    )

    // Render content, controlled by navigationEnabled
    HomeUiScaffold(
        navigationEnabled = navigationEnabled,
        betaLabelEnabled = betaLabelEnabled,
        tabsToShow = tabsToShow,
        homeScreen = homeScreen,
        state = state,
        interactor = interactor,
        navController = navController
    )
}

/**
 * Lays out the top bar, bottom bar, snackbar host and NavHost. Whether a tab route is current
 * decides if the header, status-bar spacer and bottom bar are shown.
 */
@Composable
fun HomeUiScaffold(
    navigationEnabled: Boolean,
    betaLabelEnabled: Boolean,
    tabsToShow: List<TabScreen>,
    homeScreen: TabScreen,
    state: State<HomeUiManager.State>,
    interactor: HomeUiManager.Interactor,
    navController: NavHostController
) {
    // This host is remembered once and passed to both the alert handler and every screen in
    // addScreens, so all snackbars appear in this one Scaffold slot.
    val snackbarHostState = remember { SnackbarHostState() }

    // The remembered value is overwritten on every composition from the current route, so it
    // always mirrors the latest back stack entry.
    var currentScreen by remember { mutableStateOf(true) }

    val navBackStackEntry by navController.currentBackStackEntryAsState()
    val currentRoute: String? = navBackStackEntry?.destination?.route
    // Matching uses substring containment. For example, a current route "games/lobby/42" matches a
    // tab whose routeName is "games", so nested routes under a tab still count as that tab. With a
    // null route, nothing matches and tabRoute is null.
    val tabRoute = tabsToShow.firstOrNull { currentRoute?.contains(it.nav.routeName) == true }
    // When no tab matches, the status-bar spacer, the header and the bottom bar are all hidden.
    currentScreen = tabRoute != null

    // navigationBarsPadding is applied to the whole Scaffold, and the container is transparent so
    // the background behind it shows through.
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .navigationBarsPadding(),
        topBar = {
            if (navigationEnabled) {
                Column (modifier = Modifier.fillMaxWidth()){
                    // The status bar inset is only reserved while a tab route is showing.
                    if (currentScreen) Spacer(Modifier.statusBarsPadding())

                    // The header needs both a tab route and the manager's showHeader flag.
                    val showHeader = currentScreen && state.value.headerData.showHeader
                    AnimateNavState(visible = showHeader, fromTop = true, stiffness = 10000f) {
                        renderHomeHeader(
                            data = state.value.headerData,
                            interactor = interactor,
                            isEmailVerified = state.value.isEmailVerified,
                            betaLabelEnabled = betaLabelEnabled
                        )
                    }
                }
            } else {
                // With navigation disabled there is no header, and the top bar only reserves the
                // status bar inset.
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.TopStart,
                    content = { Spacer(Modifier.statusBarsPadding()) }
                )
            }
        },
        bottomBar = {
            if (navigationEnabled) {
                // The bottom bar is only drawn when navigation is enabled, and only appears while
                // a tab route is current.
                AnimateNavState(visible = currentScreen, fromTop = false, stiffness = 10000f) {
                    // A tab is selected when it is the same entry as tabRoute. Tapping it hands
                    // navigation to that tab's show extension.
                    BottomNavigation(
                        backgroundColor = BottomNavGray.copy(alpha = 0.99f),
                        content = {
                            tabsToShow.forEach { screen ->
                                BottomNavigationItem(
                                    selected = screen == tabRoute,
                                    onClick = { screen.show(navController) },
                                    icon = {
                                        Icon(
                                            painter = painterResource(screen.icon),
                                            contentDescription = null
                                        )
                                    },
                                    label = { Text(stringResource(screen.label)) }
                                )
                            }
                        }
                    )
                }
            }
        },
        snackbarHost = {
            SnackbarHost(hostState = snackbarHostState) { data ->
                Snackbar(snackbarData = data)
            }
        },
        containerColor = Color.Transparent,
        content = { padding ->
            Box(
                modifier = Modifier
                    .padding(padding)
                    .fillMaxSize(),
                contentAlignment = Alignment.TopStart,
                content = {
                    // Handle AlertState changes
                    state.value.alertState.handle(snackbarHostState, interactor) {
                        // Render navigation as Box Content
                        NavHost(
                            navController,
                            startDestination = homeScreen.nav.fullRoute,
                            modifier = Modifier.fillMaxSize(),
                            builder = { addScreens(navController, snackbarHostState) }
                        )
                    }
                }
            )
        }
    )
}

/**
 * Registers all screens and navigation graphs of the home navigation host.
 */
private fun NavGraphBuilder.addScreens(
    navController: NavHostController,
    snackbarHostState: SnackbarHostState,
) {
    // The four tab destinations are registered as fade screens and get the shared snackbar host.
    ForYouUI.asFadeScreen(this, navController, snackbarHostState)
    ScoresUI.asFadeScreen(this, navController, snackbarHostState)
    ShopUI.asFadeScreen(this, navController, snackbarHostState)
    GameLobbyUI.asFadeScreen(this, navController, snackbarHostState)

    // Bottom sheets such as sign-in, email verify, event detail and the web launcher only get the
    // nav controller, not the snackbar host.
    SignInUI.asBottomSheet(this, navController)

    // Nested graphs receive the shared snackbar host so their screens post snackbars into the home
    // Scaffold.
    AuthNavGraph.asNavGraph(this, navController, snackbarHostState)
    EmailVerifyUI.asBottomSheet(this, navController)
    GamesNavGraph.asNavGraph(this, navController, snackbarHostState)
    ScoresEventDetailUI.asBottomSheet(this, navController)

    WebLauncherUI.asBottomSheet(this, navController)

    ProfileNavGraph.asNavGraph(this, navController, snackbarHostState)
    PiiNavGraph.asNavGraph(this, navController, snackbarHostState)
}

@Composable
fun ProfileButton(
    state: HomeUiManager.ProfileButtonState,
    fancashBalance: String,
    signInClicked: () -> Unit,
    profileClicked: () -> Unit
) {
    val formattedBalance = fancashBalance.toDollarFormat() ?: fancashBalance
    // AnimatedContent animates the swap whenever the state value changes. The lambda switches on
    // the target state, not the outer parameter.
    AnimatedContent(state, label = "Profile button", content = { profileButtonState ->
        when (profileButtonState) {
            is HomeUiManager.ProfileButtonState.SignedOut -> ProfileButtonSignIn(onClick = signInClicked)
            is HomeUiManager.ProfileButtonState.Loading -> ProfileButtonLoading(onClick = profileClicked)
            is HomeUiManager.ProfileButtonState.SignedIn -> ProfileButtonLoaded(fancashBalance = formattedBalance, onClick = profileClicked)
        }
    })
}

/**
 * When the ProfileButtonState is set to SIGNED_OUT
 * Display the "SIGN IN" button.
 */
@Composable
fun ProfileButtonSignIn(onClick: () -> Unit) {
    // The label is a fixed string, not a string resource.
    Button.Positive(onClick = onClick, fillMaxWidth = false, size = ButtonSize.SMALL) {
        Text(text = "Sign In")
    }
}

/**
 * When the ProfileButtonState is set to LOADING
 */
@Composable
fun ProfileButtonLoading(onClick: () -> Unit) {
    // The loading button stays enabled and sends taps to the same profileClicked handler as the
    // signed-in button.
    Button.Translucent(
        onClick = onClick,
        enabled = true,
        fillMaxWidth = false,
        size = ButtonSize.SMALL,
    ) {
        // Loading spinner
        CircularProgressIndicator(
            modifier = Modifier.Companion
                .size(20.dp)
                .padding(end = 8.dp),
            strokeWidth = 2.dp,
            color = Color.White
        )
    }
}

/**
 * When the ProfileButtonState is set to SIGNED_IN
 */
@Composable
fun ProfileButtonLoaded(fancashBalance: String, onClick: () -> Unit) {
    // Descendants are merged so accessibility services read the icon, divider and balance as one
    // element described as "account button".
    Button.Translucent(
        onClick = onClick,
        modifier = Modifier.semantics(mergeDescendants = true) { contentDescription = "account button" },
        enabled = true,
        fillMaxWidth = false,
        size = ButtonSize.SMALL,
    ) {
        // The 8dp end padding sits inside the 24dp size, so the icon is drawn in a 16dp-wide area
        // and the gap comes out of that box.
        Icon(
            imageVector = AccountIcon.VectorIcon(),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .padding(end = 8.dp),
            tint = Color.White
        )
        // VerticalDivider
        VerticalDivider(
            modifier = Modifier.height(20.dp),
            thickness = 1.dp,
            color = Color.White.copy(alpha = 0.25f)
        )
        // ButtonText is reached through the Button object's scope, which is why the call is
        // wrapped in with(Button).
        with(Button) {
            ButtonText(
                text = fancashBalance,
                trailingContent = { Icon(Chevron.right, contentDescription = null, tint = Color.White) }
            )
        }
    }
}

/**
 * Draws the headline, with an optional beta label, on the left and the profile button on the
 * right, then the email banner underneath when needed.
 */
@Composable
private fun renderHomeHeader(
    data: HomeUiManager.State.HeaderData,
    interactor: HomeUiManager.Interactor,
    isEmailVerified: Boolean,
    betaLabelEnabled: Boolean
) {
    Column {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, top = 12.dp, bottom = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = data.headlineText,
                    color = Color.White,
                    fontSize = 22.sp
                )
                // The beta label needs both the config flag and showHeader. This is checked again
                // even though the scaffold already hides the header when showHeader is false.
                if (betaLabelEnabled && data.showHeader) {
                    Icon(
                        painter = painterResource(DR.drawable.beta),
                        contentDescription = "Beta",
                        tint = Color.Unspecified
                    )
                }
            }
            // A null fancash balance is passed as an empty string, so ProfileButton always gets a
            // non-null value to format.
            ProfileButton(
                state = data.profileButtonState,
                fancashBalance = data.fancashBalance ?: "",
                signInClicked = interactor::onSignIn,
                profileClicked = interactor::onFancashClicked)
        }
        // The banner is shown for any unverified state, whatever the profile button state is.
        if (!isEmailVerified) {
            EmailVerificationBanner(interactor)
        }
    }
}

@Composable
fun EmailVerificationBanner(interactor: HomeUiManager.Interactor) {
    // Modifier order matters here. clickable comes first, so the outer padding is tappable too.
    // The first padding works as a margin outside the background. The final 16dp padding is the
    // inset inside the rounded background.
    Box(
        modifier = Modifier
            .clickable(onClickLabel = "verify email") { interactor.onEmailVerify() }
            .padding(start = 12.dp, end = 12.dp, top = 0.dp, bottom = 16.dp)
            .background(
                color = Color.White.copy(alpha = 0.15f),
                shape = RoundedCornerShape(8.dp)
            )
            .padding(16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            AlertIcon(AlertIconType.Caution)
            Spacer(Modifier.width(8.dp))
            // weight(1f) gives the text all the leftover width, so the chevron stays pinned at the
            // right edge and long prompts wrap instead of pushing it off.
            Text(
                text = stringResource(R.string.verify_email_banner_prompt),
                color = Color.White,
                modifier = Modifier.weight(1f)
            )
            Spacer(Modifier.width(8.dp))
            // The chevron uses the same Chevron.right vector as the profile button's trailing
            // icon.
            Icon(
                imageVector = Chevron.right,
                contentDescription = "Icon",
                tint = Color.White
            )
        }
    }
}
