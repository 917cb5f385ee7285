/*
 * Marks feed cards that belong to a scored event by exposing an eventId. LeagueCardCellModel
 * supplies it from id.
 */
package com.welbezo.fanapp.feed.card.scores.league

import com.welbezo.fanapp.feed.card.FeedCard

interface ScoresCard : FeedCard {
    val eventId: String
}
