package com.welbezo.fanapp.feed.card.scores.details.favorites

data class FavoritesModel(
    override val givenId: String?,
    override val type: String?,
    val teamName: String?,
    val logoUrl: String?
)  : FavoritesCard {
    /**
     * Fixed from teamName at construction.
     */
    override val name: String? = teamName
    /**
     * Declared in the body, so it stays out of equals, hashCode and copy, and starts false on
     * every new instance.
     */
    override var isFavorite: Boolean = false
}
