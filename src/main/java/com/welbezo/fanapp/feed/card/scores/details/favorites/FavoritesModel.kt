/*
 * Team favourite entry implementing the favourites card contract.
 */
package com.welbezo.fanapp.feed.card.scores.details.favorites

data class FavoritesModel(
    override val givenId: String?,
    override val type: String?,
    val teamName: String?,
    val logoUrl: String?,
    override var isFavorite: Boolean = false,
)  : FavoritesCard {
    /**
     * As a body property, it is left out of the data class's equals, hashCode and toString.
     */
    override val name: String? = teamName
}
