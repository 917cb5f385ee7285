/*
 * Sends analytics events and screen views. trackEvent and trackNavScreen merge the session's
 * navigation flags into the caller's properties, turn them into a JSON object, and send that
 * through segmentClient. The client stays null until SegmentActivityTrackPlugin's setup assigns
 * it, and until then both calls do nothing.
 */
package com.welbezo.fanapp.analytics

import com.segment.analytics.kotlin.core.Analytics
import com.segment.analytics.kotlin.core.utilities.toJsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.jsonObject

/**
 * The Segment client that the app created (FanApplication adds [SegmentActivityTrackPlugin] to it,
 * which hands it over here); events sent before that are dropped.
 */
internal var segmentClient: Analytics? = null

/**
 * The navigation flags of the current session (set by FanAppActivity from NavUI), sent with every
 * event and screen view.
 */
object UserSessionParams {
    /**
     * All flags start false, so events sent before they are set report false.
     */
    var navigationEnabled: Boolean = false
    var forYouTabEnabled: Boolean = false
    var scoresTabEnabled: Boolean = false
    var shopTabEnabled: Boolean = false
    var gameLobbyTabEnabled: Boolean = false

    /**
     * Keys are fixed snake_case names. Renaming one changes the property name every event carries.
     */
    internal fun asProperties(): Map<String, Any?> = mapOf(
        "navigation_enabled" to navigationEnabled,
        "for_you_tab_enabled" to forYouTabEnabled,
        "scores_tab_enabled" to scoresTabEnabled,
        "shop_tab_enabled" to shopTabEnabled,
        "game_lobby_tab_enabled" to gameLobbyTabEnabled,
    )
}

/** The screens reported by [trackNavScreen]. */
enum class AnalyticsScreen {
    AUTH_OPTIONS_UI,
    BETSLIP_UI,
    BETSLIP_UI_EMPTY,
    BETSLIP_UI_ERROR,
    EMAIL_VERIFY_UI,
    FANCASH_VIEW,
    FOR_YOU_UI,
    GAME_LAUNCHER_UI,
    GAME_LOBBY_UI,
    GAME_PAST_RESULTS_UI,
    NOTIFICATION_VIEW,
    OFFLINE,
    PROFILE_UI,
    REGISTRATION_AUTO_ADDRESS_VIEW,
    REGISTRATION_DOB_VIEW,
    REGISTRATION_MANUAL_ADDRESS_VIEW,
    REGISTRATION_NAME_VIEW,
    RETRY,
    SCORES_EVENT_DETAIL_VIEW,
    SCORES_VIEW,
    SHOP_UI,
    SUPPORT_VIEW,
    WEB_LAUNCHER_UI,
    WELCOME_BACK_UI,
}

/**
 * Flags go first and the caller's map second, so a caller key with the same name wins. For
 * example, mapOf("shop_tab_enabled" to null) sends shop_tab_enabled as JsonNull instead of the
 * flag's value.
 */
private fun Map<String, Any?>.withSessionParams() =
    (UserSessionParams.asProperties() + this).mapValues { it.value ?: JsonNull }.toJsonElement().jsonObject

/** Sends a track event with [properties] and the session's navigation flags. */
fun trackEvent(eventName: String, properties: Map<String, Any?> = emptyMap()) {
    // Nothing is sent, and nothing is queued, while segmentClient is null.
    segmentClient?.track(eventName, properties.withSessionParams())
}

/** Sends a screen view of [screen] with [properties] and the session's navigation flags. */
fun trackNavScreen(screen: AnalyticsScreen, properties: Map<String, Any?> = emptyMap()) {
    // The screen name is the enum constant's name, for example "SHOP_UI".
    segmentClient?.screen(screen.name, properties.withSessionParams())
}
