/*
 * Layout choices for a feed container section: carousel, vertical or unknown.
 */
package com.welbezo.fanapp.feed.card.scores

/** How a container section lays out its cards; the feed's display type is matched by name. */
enum class ContainerType {
    CAROUSEL,
    VERTICAL,
    UNKNOWN,
}
