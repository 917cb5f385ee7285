package com.welbezo.fanapp.home

import com.welbezo.fanapp.R
import com.welbezo.fanapp.feed.card.scores.details.favorites.FavoritesCard
import com.welbezo.fanapp.kotlin.data.network.ResponseData
import com.welbezo.fanapp.utils.AlertState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The favorite handler combines alerts, IO, resources and feed loading so that toggling a
 * favorite can be shared by any screen that shows favorite cards.
 */
interface FavoriteHandler :
  AlertState.Handler,
  HasIO,
  HasResources,
  CanLoadFeed,
  CanFavorite {

  /** Updates a favorite; returns the error, or null on success. */
  suspend fun setFavorite(id: String, type: String, isFavorite: Boolean): ResponseData.Error<*>?

  /**
   * Convenience method with a default implementation. Flips the favorite state of the card,
   * shows the result in a snackbar and reloads the feed on success.
   */
  override fun toggleFavorite(card: FavoritesCard) {
    // All the work runs inside dataDebouncer.debounce, including the id and type checks.
    dataDebouncer.debounce {
      // A card without an id or a type sends no request and shows no snackbar.
      val id = card.id ?: return@debounce
      val type = card.type ?: return@debounce
      // setFavorite is a suspend function, so it runs in a new coroutine on ioDispatcher.
      CoroutineScope(ioDispatcher).launch {
        // The card is not changed here, so isFavorite is the target state and card.isFavorite is
        // the old one.
        val isFavorite = !card.isFavorite
        val response = setFavorite(id, type, isFavorite)
        show(AlertState.Snackbar(
          message =
            if (response == null) {
              resources
              .getString(
                // card.isFavorite still holds the state before the toggle
                if (card.isFavorite) {
                  R.string.favorites_remove_message_success
                } else {
                  R.string.favorites_add_message_success
                }
              )
              .also { reloadFeedData() }
            } else {
              resources.getString(
                if (card.isFavorite) {
                  R.string.favorites_remove_message_failure
                } else {
                  R.string.favorites_add_message_failure
                }
              )
            }.format(card.name)
        ))
      }
    }
  }
}
