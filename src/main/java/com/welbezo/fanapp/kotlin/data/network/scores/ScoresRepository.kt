/*
 * Declares the scores data operations, each wrapping its result in ResponseData; getEventData
 * takes a LocalDate rather than the separate date and timezone strings that ScoresApi takes.
 */
package com.welbezo.fanapp.kotlin.data.network.scores

import com.welbezo.fanapp.kotlin.data.network.ResponseData
import com.welbezo.fanapp.kotlin.data.network.feed.WidgetFeedResponse
import com.welbezo.fanapp.kotlin.data.network.scores.model.ScoresEventsResponse

import java.time.LocalDate

interface ScoresRepository {
    suspend fun getEvents(): ResponseData<ScoresEventsResponse>
    suspend fun getEventData(date: LocalDate): ResponseData<WidgetFeedResponse>
    suspend fun getEventDataById(id: String, section: String?): ResponseData<WidgetFeedResponse>
    /**
     * Returns an error or null, with no payload on success.
     */
    suspend fun setFavorite(
        id: String,
        type: String,
        isFavorite: Boolean,
    ): ResponseData.Error<*>?
}
