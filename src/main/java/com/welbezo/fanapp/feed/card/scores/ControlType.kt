/*
 * Display choices for a segmented control: tabs, buttons or unknown.
 */
package com.welbezo.fanapp.feed.card.scores

/** How a segmented control shows its segments; the feed's display type is matched by name. */
enum class ControlType {
    TAB,
    BUTTON,
    UNKNOWN,
}
