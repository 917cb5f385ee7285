/*
 * Holds one team's optional id, names, image links and text, plus favorite and winner flags that
 * default to false.
 */
package com.welbezo.fanapp.feed.card.scores.league

/**
 * Every field has a default, so Team() builds a team with all strings null.
 */
data class Team(
    val id: String? = null,
    val imageUrl: String? = null,
    val shortName: String? = null,
    val medName: String? = null,
    val name: String? = null,
    val description: String? = null,
    val data: String? = null,
    val isFavorite: Boolean = false,
    val isWinner: Boolean = false,
    val updateImage: String? = null
)
