/*
 * Feed card listing named deeplink items under a title, with an expand flag the UI can flip.
 */
package com.welbezo.fanapp.feed.card.commerce

import com.welbezo.fanapp.feed.card.FeedCard

data class CommerceDeeplinkCardModel(
    override val givenId: String?,
    val pathList: List<LinkItem>,
    val title: String
) : FeedCard {

    /**
     * Declared outside the constructor, so equals and copy ignore it, and copies start expanded.
     */
    var isExpanded = true

    /**
     * Returns the new value, so a first call turns true into false.
     */
    fun toggleExpanded(): Boolean {
        isExpanded = !isExpanded
        return isExpanded
    }

    data class LinkItem(
        override val givenId: String?,
        val androidUrl: String,
        val icon: String,
        val name: String,
        val analyticsId: String? = null
    ) : CommerceCard {
        override val urlDestination: String
            get() = androidUrl
    }
}
