/*
 * Carries a clicked link's URL, and records whether a handler consumed the click or let the link
 * open as usual.
 */
package com.welbezo.fanapp.design.system.text.view

/** A click on a link in a text. */
data class LinkClick(val url: String)

/** What became of a [LinkClick]: [Default] lets the link open as usual, [Consumed] means it was handled. */
enum class LinkClickResolution {
    Default,
    Consumed,
}
