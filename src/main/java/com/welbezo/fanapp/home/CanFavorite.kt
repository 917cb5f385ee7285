/*
 * Contract for anything that can flip the favorite state of a favorites card.
 */
package com.welbezo.fanapp.home

import com.welbezo.fanapp.feed.card.scores.details.favorites.FavoritesCard

interface CanFavorite {
  fun toggleFavorite(card: FavoritesCard)
}
