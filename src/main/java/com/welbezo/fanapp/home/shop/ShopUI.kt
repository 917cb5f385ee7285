/*
 * Shows the shop website in a web view and keeps the app's record of the shop's login cookies in
 * step with that site. ShopUI reads state from the ShopViewModel's uiManager, routes its
 * navigation events through Handle, and passes callbacks down to ShopUiContent, which loads
 * whatever state.shopUrl holds. URLs the web view reports feed handleUrlChange, which rereads the
 * cookie map into the interactor; page loads log analytics and may raise the login dialog. On
 * resume and on stop the commerce cookies are copied to Ktor on the IO dispatcher, and on stop the
 * last loaded URL is written back into state.
 */
package com.welbezo.fanapp.home.shop

import android.net.Uri
import android.webkit.CookieManager
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import com.welbezo.fanapp.R
import com.welbezo.fanapp.analytics.AnalyticsScreen
import com.welbezo.fanapp.analytics.trackEvent
import com.welbezo.fanapp.analytics.trackNavScreen
import com.welbezo.fanapp.config.ShopConfig
import com.welbezo.fanapp.core.domain.log.logDebug
import com.welbezo.fanapp.core.domain.network.decodeUrl
import com.welbezo.fanapp.home.HomeViewModel
import com.welbezo.fanapp.kotlin.data.network.ApiRoutes
import com.welbezo.fanapp.navigation.Handle
import com.welbezo.fanapp.navigation.NavDestination
import com.welbezo.fanapp.navigation.TabScreen
import com.welbezo.fanapp.utils.ObserveLifecycle
import com.welbezo.fanapp.utils.setCommerceAPIEnv
import com.welbezo.fanapp.web.addDownloadManager
import com.welbezo.fanapp.web.cookies.generateShopCookieMap
import com.welbezo.fanapp.web.cookies.updateKtorCookies
import com.welbezo.fanapp.web.ui.BaseSavableWebView
import com.welbezo.web.core.rememberSaveableWebViewState
import com.welbezo.web.core.rememberWebViewNavigator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

/**
 * The Shop tab; its optional url argument opens that shop page instead of the last one shown.
 */
object ShopUI : NavDestination("ShopUI") {
    /**
     * Argument key read by uiConstructor from the current back stack entry; it yields null when
     * the route carries no url.
     */
    const val ARG_URL: String = "url"

    /**
     * Listing the key as optional lets the route open without it, in which case deepLinkUrl is
     * null.
     */
    override val optionalArgs = arrayOf(ARG_URL)

    override val uiConstructor: @Composable (NavController) -> Unit = { controller ->
        ShopUI(controller, controller.currentBackStackEntry?.arguments?.getString(ARG_URL))
    }
}

@Composable
fun ShopUI(
    navController: NavController,
    deepLinkUrl: String? = null,
    model: ShopViewModel = koinViewModel(),
    homeViewModel: HomeViewModel = koinViewModel(),
) {
    val uiManager = model.uiManager
    val interactor = uiManager.interactor
    // The State is read through .value inside the callbacks below, so they see the latest state
    // when they run rather than the state at composition.
    val uiState = uiManager.uiFlow.collectAsState(uiManager.startingState)

    val homeInteractor = homeViewModel.uiManager.interactor
    Handle(uiManager.navigationFlow, navController)
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // Drives the dialog; onPageLoaded sets it, and each of the three dialog actions clears it.
    var showLoginDialog by remember { mutableStateOf(false) }
    // Set only by the login and create-account actions; it gates the order-submitted and
    // login-success events and is cleared on order submission or logout.
    var loginDialogShown = remember { mutableStateOf(false) }
    // Base for the login and register URLs and the origin whose cookies are read into the cookie
    // map.
    val currentShopUrl =
        if (ShopConfig.CustomUrl.enabled) ShopConfig.CustomUrl.host else stringResource(R.string.fanapp_shop_url)
    val cookieManager = CookieManager.getInstance()
    var prioritizeCached = true
    // Keyed on deepLinkUrl, so each new link is applied once on the next resume and later resumes
    // do not reload it.
    val deepLinkApplied = remember(deepLinkUrl) { mutableStateOf(false) }

    // Cookie syncs use this owner's lifecycleScope, not the composition scope.
    val owner = LocalLifecycleOwner.current

    // Tracks each loaded page with the visitor cookie and login flag from the current state. The
    // dialog opens only when all three hold: not logged in, the URL contains the cart path, and
    // LoginModal is enabled.
    fun onPageLoaded(url: String) {
        trackEvent(
            context.getString(R.string.track_shop_webpage),
            mapOf(
                context.getString(R.string.track_shop_url) to url,
                context.getString(R.string.track_shop_visitor_id) to uiState.value.visitorCookie,
                context.getString(R.string.track_shop_logged_in) to uiState.value.webLoggedIn
            )
        )

        //Login Modal
        if (!uiState.value.webLoggedIn && url.contains(context.getString(R.string.fanapp_shop_cart)) && ShopConfig.LoginModal.enabled) {
            showLoginDialog = true
        }

    }

    // The checks are separate ifs, so one URL can match several. Login and logout URLs read the
    // cookie map after a 2000 ms delay on IO; cart and payment URLs read it at once on the calling
    // thread.
    fun handleUrlChange(it: String) {
        if (loginDialogShown.value) {
            // Counts an order only when the flow began in the dialog, then clears the flag so a
            // repeat of the page is not counted again.
            if (it.contains(context.getString(R.string.fanapp_shop_order_submitted))) {
                trackEvent(context.getString(R.string.track_shop_order_submitted))
                loginDialogShown.value = false
            }
        }

        if (it.contains(context.getString(R.string.fanapp_shop_api_logout))) {
            it.logDebug("WEB USER: Logging Out")

            // Clearing here keeps a later plain login from being tracked as a dialog success.
            loginDialogShown.value = false

            scope.launch(Dispatchers.IO) {
                delay(2_000)
                interactor.updateUserCookieStatus(
                    cookieManager.generateShopCookieMap(
                        currentShopUrl
                    )
                )
            }
        }

        if (it.contains(context.getString(R.string.fanapp_shop_api_login))) {
            it.logDebug("WEB USER: Logging in")
            // The flag is not cleared here, so a following order submission is still tracked.
            if (loginDialogShown.value) {
                trackEvent(context.getString(R.string.track_shop_login_success))
            }
            scope.launch(Dispatchers.IO) {
                delay(2_000)
                interactor.updateUserCookieStatus(
                    cookieManager.generateShopCookieMap(
                        currentShopUrl
                    )
                )
            }
        }

        // The cart path matches anywhere in the URL, but the payment path only as a suffix, so a
        // payment URL that ends in a query string takes neither branch.
        if (it.contains(context.getString(R.string.fanapp_shop_cart))) {
            interactor.updateUserCookieStatus(
                cookieManager.generateShopCookieMap(
                    currentShopUrl
                )
            )
        } else if (it.endsWith(context.getString(R.string.fanapp_shop_checkout_payment))) {
            interactor.updateUserCookieStatus(
                cookieManager.generateShopCookieMap(
                    currentShopUrl
                )
            )
        }
    }

    fun onLoginTapped() {
        // Builds the login URL from the active shop url, then appends the next-path query so
        // the site returns to the checkout payment page after login.
        interactor.updateShopUrl(
            currentShopUrl + context.getString(
                R.string.fanapp_shop_login
            ) + context.getString(R.string.fanapp_shop_nextPathname_query) + context.getString(
                R.string.fanapp_shop_checkout_payment
            )
        )
        trackEvent(context.getString(R.string.track_shop_login_modal_login_tapped))
        // Arms the login-success and order-submitted tracking in handleUrlChange.
        loginDialogShown.value = true
        showLoginDialog = false
    }

    // Same as onLoginTapped but with the register path; the site still returns to checkout payment
    // afterwards.
    fun onCreateAccountTapped() {
        interactor.updateShopUrl(
            currentShopUrl + context.getString(
                R.string.fanapp_shop_register
            ) + context.getString(R.string.fanapp_shop_nextPathname_query) + context.getString(
                R.string.fanapp_shop_checkout_payment
            )
        )
        trackEvent(context.getString(R.string.track_shop_login_modal_create_tapped))
        loginDialogShown.value = true
        showLoginDialog = false
    }

    // Only dismisses. The flag stays unset, so a later order is not tracked, and the next cart
    // load can show the dialog again while logged out.
    fun onGuestTapped() {
        trackEvent(context.getString(R.string.track_shop_login_modal_guest_tapped))
        showLoginDialog = false
    }

    // The Ktor cookie copy runs on IO while updateUserCookieStatus runs right away, so the two
    // have no fixed order.
    ObserveLifecycle(
        onResume = {
            homeInteractor.setTabLoaded(TabScreen.Shop);
            if (deepLinkUrl != null && deepLinkUrl?.isNotEmpty() == true && !deepLinkApplied.value) {
                deepLinkApplied.value = true
                // The decoded link becomes shopUrl, which ShopUiContent's LaunchedEffect then
                // loads.
                interactor.updateShopUrl(deepLinkUrl.decodeUrl)
                prioritizeCached = false
            }
            trackNavScreen(AnalyticsScreen.SHOP_UI)

            owner.lifecycleScope.launch(Dispatchers.IO) {
                setCommerceAPIEnv(context)
                cookieManager.updateKtorCookies(ApiRoutes.COMMERCE_URL)
            }

            interactor.updateUserCookieStatus(
                cookieManager.generateShopCookieMap(
                    currentShopUrl
                )
            )

        },
        onStop = {
            owner.lifecycleScope.launch(Dispatchers.IO) {
                // Repeats the resume-time environment setup and Ktor cookie copy, but does not
                // refresh the cookie status.
                setCommerceAPIEnv(context)
                cookieManager.updateKtorCookies(ApiRoutes.COMMERCE_URL)
            }

        },
    )

    Surface(modifier = Modifier.fillMaxSize()) {
        // onUrlUpdated is what lets ShopUiContent write its last loaded URL back into state on
        // stop.
        ShopUiContent(
            state = uiState,
            onPageNav = ::onPageLoaded,
            onUrlOverride = interactor::loadExternalUri,
            onUrlRequested = ::handleUrlChange,
            onUrlUpdated = interactor::updateShopUrl,
            prioritizeCached = prioritizeCached
        )

        if (showLoginDialog) {
            trackEvent(context.getString(R.string.track_shop_login_modal_view))
            ShopLoginDialog(
                onLogin = ::onLoginTapped,
                onCreateAccount = ::onCreateAccountTapped,
                onGuest = ::onGuestTapped
            )
        }
    }

}

/**
 * Binds one web view to state.shopUrl and reports its page loads, requested URLs and overrides
 * through the given callbacks.
 */
@Composable
fun ShopUiContent(
    state: State<ShopUIManager.State>,
    onPageNav: (url: String) -> Unit,
    onUrlOverride: (url: String) -> Unit,
    onUrlRequested: (url: String) -> Unit,
    onUrlUpdated: (url: String) -> Unit,
    prioritizeCached: Boolean
) {

    val navigator = rememberWebViewNavigator()
    val webViewState = rememberSaveableWebViewState()
    val shopUrl = state.value.shopUrl

    // Reruns whenever shopUrl changes, but loads only a non-empty URL that differs from the last
    // loaded one, so a restored page or the URL written back on stop is not reloaded.
    LaunchedEffect(shopUrl) {
        if (webViewState.lastLoadedUrl != shopUrl && shopUrl.isNotEmpty()) {
            navigator.loadUrl(shopUrl)
        }
    }

    ObserveLifecycle(
        onResume = {
            if ((ShopConfig.CustomUrl.enabled)) {
                val shopUri = Uri.parse(shopUrl)
                val customUri = Uri.parse(ShopConfig.CustomUrl.host)
                if (shopUri.host != customUri.host) {
                    val newURL = ShopConfig.CustomUrl.host + shopUri.path
                    shopUri.logDebug("RESUME NEW URL $newURL")
                    navigator.loadUrl(newURL)
                }
            }
        },
        onStop = {
            webViewState.lastLoadedUrl?.let { onUrlUpdated(it) }
        },
    )

    // Third-party cookies are accepted for this web view, and request errors are only logged.
    BaseSavableWebView(
        modifier = Modifier
            .fillMaxSize()
            .imePadding(),
        backgroundColor = Color.White,
        navigator = navigator,
        state = webViewState,
        onWebViewCreated = { webView ->
            webView.addDownloadManager
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)
        },
        onWebRequestOverride = { request, error ->
            request.logDebug(error.toString())
        },
        onUrlRequested = onUrlRequested,
        onUrlOverride = { uri ->
            onUrlOverride(uri.toString())
        },
        onPageLoaded = onPageNav,
        prioritizeCache = prioritizeCached,
    )


}
