/*
 * Card contract adding a type, display name and mutable favourite flag.
 */
package com.welbezo.fanapp.feed.card.scores.details.favorites

import com.welbezo.fanapp.feed.card.FeedCard

interface FavoritesCard : FeedCard {
    val type: String?
    val name: String?
    var isFavorite: Boolean
}
