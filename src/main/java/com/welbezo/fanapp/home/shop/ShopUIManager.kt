/*
 * Holds the Shop tab's state: which page the web view should show and what the shop's cookies say
 * about the web user. The first URL is chosen once, when the manager is built. After that, the web
 * view reports page changes through updateShopUrl and cookies through updateUserCookieStatus.
 * Off-site links go to loadExternalUri, which leaves the app.
 */
package com.welbezo.fanapp.home.shop

import com.welbezo.fanapp.R
import com.welbezo.fanapp.config.ShopConfig
import com.welbezo.fanapp.kotlin.data.session.SessionRepository
import com.welbezo.fanapp.kotlin.navigation.NavOut
import com.welbezo.fanapp.kotlin.navigation.UiManager
import com.welbezo.fanapp.utils.ResourceManager

/**
 * UI Manager for the Shop tab: the page the shop web view shows and the web user's cookie status.
 */
class ShopUIManager(
    private val resourceManager: ResourceManager,
    private val sessionRepo: SessionRepository,
) : UiManager<ShopUIManager.State>() {

    // The custom shop host (with its initial query) when that config is on, else the shop URL.
    override val defaultState: State =
        State(
            shopUrl = if (ShopConfig.CustomUrl.enabled) {
                // Host and query string are joined with no separator added.
                ShopConfig.CustomUrl.host + ShopConfig.CustomUrl.queryString
            } else {
                resourceManager.getString(R.string.fanapp_shop_url)
            },
            visitorCookie = "",
            webLoggedIn = false,
        )

    override val interactor: Interactor =
        object : Interactor {
            // The visitor id and the logged-in state are read from the shop's own cookies.
            override fun updateUserCookieStatus(cookies: Map<String, String>) {
                val visitor = cookies[resourceManager.getString(R.string.track_shop_visitor_id_cookie)]
                val login = cookies[resourceManager.getString(R.string.track_shop_logged_in_cookie)]
                // A missing visitor cookie becomes an empty string. The user counts as logged in
                // only when the login cookie is present and non-empty, so a value of "" gives
                // false.
                updateState { it.copy(visitorCookie = visitor.orEmpty(), webLoggedIn = !login.isNullOrEmpty()) }
            }

            override fun updateShopUrl(url: String) {
                updateState { it.copy(shopUrl = url) }
            }

            // Pages off the shop's hosts open outside the app.
            override fun loadExternalUri(url: String) {
                navigate(NavOut(url))
            }
        }

    interface Interactor : UiManager.Interactor {
        fun updateUserCookieStatus(cookies: Map<String, String>)

        fun updateShopUrl(url: String)

        fun loadExternalUri(url: String)
    }

    /**
     * visitorCookie stays empty and webLoggedIn stays false until the first cookie report.
     */
    data class State(
        val shopUrl: String,
        val visitorCookie: String,
        val webLoggedIn: Boolean,
    ) : UiManager.State
}
