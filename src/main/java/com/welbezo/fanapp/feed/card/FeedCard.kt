/*
 * Gives every feed card an id that falls back to its content hash, and a sticky flag that defaults
 * to off.
 */
package com.welbezo.fanapp.feed.card

/**
 * Base of every card shown in a feed. A card without a [givenId] is known by its content, so
 * an equal card in the next load keeps the same [id].
 */
interface FeedCard {
    val givenId: String? get() = null
    val id: String get() = givenId ?: hashCode().toString()
    val isSticky: Boolean get() = false
}
