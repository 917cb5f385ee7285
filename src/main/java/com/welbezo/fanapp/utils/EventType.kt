/*
 * Tracking event kinds for feed and game cards, each tied to the string resource that names it.
 */
package com.welbezo.fanapp.utils

import androidx.annotation.StringRes

import com.welbezo.fanapp.R

enum class EventType(@StringRes val eventName: Int) {
    IMPRESSION(R.string.track_feed_card_impression),
    CLICK(R.string.track_feed_card_clicked),
    GAME_IMPESSSION(R.string.track_game_card_viewed),
    GAME_CLICK(R.string.track_game_card_tapped),
 }
