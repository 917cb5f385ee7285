/*
 * Fills the app's shared network and device settings. Endpoint addresses go from string resources
 * into ApiRoutes. The shop host comes either from ShopConfig or from resources. Device and app
 * facts go into UserDevice. Each function only writes those global fields and returns nothing, so
 * later readers see whatever the last call stored.
 */
@file:JvmName("EnvironmentKt")

package com.welbezo.fanapp.utils

import android.content.Context
import android.os.Build

import com.welbezo.fanapp.R
import com.welbezo.fanapp.config.ShopConfig
import com.welbezo.fanapp.core.ui.extension.getVersionCode
import com.welbezo.fanapp.core.ui.extension.getVersionName
import com.welbezo.fanapp.kotlin.data.network.ApiRoutes
import com.welbezo.fanapp.kotlin.data.network.user.UserDevice

/**
 * Each route is a plain assignment from a string resource, so calling this again overwrites the
 * values with the same resources.
 */
fun setAPIEnv(context: Context) {
    ApiRoutes.GATEWAY_URL = context.getString(R.string.fanapp_base_url)
    ApiRoutes.ACCESS_TOKEN = context.getString(R.string.fanapp_access_token_url)
    ApiRoutes.REFRESH_TOKEN = context.getString(R.string.fanapp_refresh_token_url)
    ApiRoutes.USER_INFO = context.getString(R.string.fanapp_user_info_url)
    ApiRoutes.PROFILE = context.getString(R.string.fanapp_profile_settings_url)
    ApiRoutes.DEVICE_TOKEN = context.getString(R.string.fanapp_device_token_post_url)
    ApiRoutes.FANCASH_LOOKUP = context.getString(R.string.fanapp_fancash_lookup_url)
    ApiRoutes.CROSS_SELL = context.getString(R.string.fanapp_cross_sell_url)
    ApiRoutes.FOR_YOU_CARDS = context.getString(R.string.fanapp_for_you_url)
    ApiRoutes.EMAIL_VERIFICATION = context.getString(R.string.fanapp_email_verification_url)
    ApiRoutes.SCORES_DATES = context.getString(R.string.fanapp_scores_dates_url)
    ApiRoutes.SCORES_EVENTS = context.getString(R.string.fanapp_scores_events_url)
    ApiRoutes.FAVORITES = context.getString(R.string.fanapp_favorites_url)
    ApiRoutes.BETSLIP = context.getString(R.string.fanapp_betslip_url)
    ApiRoutes.BETSLIP_ODDS = context.getString(R.string.fanapp_betslip_odds_url)
    ApiRoutes.LOGOUT = context.getString(R.string.fanapp_logout_url)
    ApiRoutes.GAME_LOBBY_EVENTS = context.getString(R.string.fanapp_game_lobby_url)
}

fun setCommerceAPIEnv(context: Context) {
    // When a custom host is enabled, the logout address is that host plus a resource path;
    // otherwise both addresses come whole from resources.
    if (ShopConfig.CustomUrl.enabled) {
        ApiRoutes.COMMERCE_URL = ShopConfig.CustomUrl.host
        ApiRoutes.COMMERCE_LOGOUT =
            ShopConfig.CustomUrl.host + context.getString(R.string.fanapp_commerce_logout_api_path)
    } else {
        ApiRoutes.COMMERCE_URL = context.getString(R.string.fanapp_commerce_host_url)
        ApiRoutes.COMMERCE_LOGOUT = context.getString(R.string.fanapp_commerce_logout_url)
    }
}

/**
 * Callers that pass no ID get the literal "DEFAULT" stored as the device ID.
 */
fun setDeviceProperties(context: Context, deviceID: String = "DEFAULT") {
    UserDevice.PLATFORM = context.getString(R.string.fanapp_http_useragent_platform)
    UserDevice.OS_VERSION = Build.VERSION.RELEASE
    UserDevice.DEVICE_MAKER = Build.MANUFACTURER
    UserDevice.DEVICE_NAME = Build.DEVICE
    UserDevice.ORGANIZATION = context.getString(R.string.fanapp_http_useragent_organization)
    // Line breaks in the app name become spaces so the user agent string stays on one line.
    UserDevice.APP_NAME =
        context.getString(R.string.app_name).replace(System.lineSeparator(), " ")
    // A null package name leaves whatever PACKAGE_NAME already held.
    context.packageName?.let {
        UserDevice.PACKAGE_NAME = it
    }
    UserDevice.APP_VERSION_NAME = context.getVersionName()
    UserDevice.APP_VERSION_CODE = context.getVersionCode()
    // The debug flag and flavor are fixed values here and are not read from the build.
    UserDevice.IS_DEBUG = false
    UserDevice.FLAVOR = "production"
    UserDevice.DEVICE_ID = deviceID
    // Built last because it reads the fields set above, giving for example: ORG (App; pkg; 1.2;
    // 34) Platform/14 (Maker device).
    UserDevice.USER_AGENT_STRING = "${UserDevice.ORGANIZATION} " +
            "(${UserDevice.APP_NAME}; ${UserDevice.PACKAGE_NAME}; ${UserDevice.APP_VERSION_NAME};" +
            " ${UserDevice.APP_VERSION_CODE}) " +
            "${UserDevice.PLATFORM}/${UserDevice.OS_VERSION} " +
            "(${UserDevice.DEVICE_MAKER} ${UserDevice.DEVICE_NAME})"
}
