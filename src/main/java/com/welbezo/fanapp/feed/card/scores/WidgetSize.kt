/*
 * The three sizes at which a league score widget can be drawn.
 */
package com.welbezo.fanapp.feed.card.scores

/** Size of a league score widget; the feed's display type is matched by name. */
enum class WidgetSize {
    SMALL,
    MEDIUM,
    LARGE,
}
