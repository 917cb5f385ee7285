/*
 * Phases a scores card game can be in, including delayed live play.
 */
package com.welbezo.fanapp.feed.card.scores

/** State of a game on a scores card; the feed's status is matched by name. */
enum class GameStatus {
    PRE_GAME,
    LIVE,
    LIVE_DELAYED,
    POST_GAME,
    UNKNOWN,
}
