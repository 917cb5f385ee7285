package com.welbezo.fanapp.kotlin.data.network.scores

import com.welbezo.fanapp.kotlin.data.network.scores.model.FavoritesRequestBody

import io.ktor.client.statement.HttpResponse

/**
 * Every call returns the raw response, so status checks and body parsing are left to the caller.
 */
interface ScoresApi {
    /**
     * Get all event dates/ranges
     *
     * @return [HttpResponse]
     */
    suspend fun getEventDates(): HttpResponse

    /**
     * Get event/scores data by date
     *
     * NOTE: endDate is optional and is only sent when it is provided
     *
     * @return [HttpResponse]
     */
    suspend fun getEventData(
        startDate: String,
        endDate: String? = null,
        timezone: String,
    ): HttpResponse

    /**
     * Get event/scores data by id
     *
     * NOTE: section is optional and is only sent when it is provided
     *
     * @return [HttpResponse]
     */
    suspend fun getEventDataById(
        eventId: String,
        timezone: String,
        section: String? = null,
    ): HttpResponse

    /**
     * Add a team or player as a favorite for current user
     *
     * @param body [FavoritesRequestBody] containing entity_id and entity_type
     * @return [HttpResponse]
     */
    suspend fun addFavorite(body: FavoritesRequestBody): HttpResponse

    /**
     * Remove a team or player as a favorite for current user
     *
     * @param body [FavoritesRequestBody] containing entity_id and entity_type
     * @return [HttpResponse]
     */
    suspend fun removeFavorite(body: FavoritesRequestBody): HttpResponse
}
