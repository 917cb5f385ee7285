/*
 * Holds the endpoint URLs the network layer calls, as mutable strings in one object. Most are
 * built from GATEWAY_URL, while the logout, game lobby and commerce routes point at other hosts.
 */
package com.welbezo.fanapp.kotlin.data.network

object ApiRoutes {
    /**
     * Each template below reads this value once, when the object is first initialized, so
     * reassigning it later leaves the routes already built unchanged.
     */
    var GATEWAY_URL = "https://api-gateway.dev.example"
    var ACCESS_TOKEN = "$GATEWAY_URL/v1/fa/auth/android"
    var REFRESH_TOKEN = "$GATEWAY_URL/v1/fa/auth/refresh-token/android"
    var USER_INFO = "$GATEWAY_URL/v1/fa/user-info"
    var PROFILE = "$GATEWAY_URL/v1/fa/profile"
    var DEVICE_TOKEN = "$GATEWAY_URL/v1/fa/push-tokens/me"
    var FANCASH_LOOKUP = "$GATEWAY_URL/v2/fa/fancash/lookup"
    var CROSS_SELL = "$GATEWAY_URL/v1/fa/eligibility"
    var FOR_YOU_CARDS = "$GATEWAY_URL/v1/fa/home/me"
    var EMAIL_VERIFICATION = "$GATEWAY_URL/v1/welcome"
    var LOGOUT = "https://id-service.dev.example/api/logout"
    var GAME_LOBBY_EVENTS="https://cdn-us.evrato.cloud/projects/PROJECT_ID_PREFIX/PROJECT_ID/listings.json"
    var SCORES_DATES = "$GATEWAY_URL/v1/fa/sports/dates"
    var BETSLIP = "$GATEWAY_URL/v2/fa/betslip"
    var BETSLIP_ODDS = "$GATEWAY_URL/v1/fa/betslip/odds"
    var SCORES_EVENTS = "$GATEWAY_URL/v1/fa/sports/events"
    var FAVORITES = "$GATEWAY_URL/v1/fa/users/me/favorites"
    var COMMERCE_URL = "https://commerce-android.example/"
    var COMMERCE_LOGOUT = "$COMMERCE_URL/api/account/logout"
}
