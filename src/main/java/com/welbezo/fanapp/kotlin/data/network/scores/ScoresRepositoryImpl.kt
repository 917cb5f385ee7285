/*
 * Wraps the ScoresApi calls for score event feeds, the list of event dates and favorite toggling,
 * and turns each HTTP outcome into ResponseData. Each fetch sends the device's default time zone
 * id where the API takes one, checks the status, and decodes the body on success. A null or empty
 * data list still returns Success; it is only flagged in a remote log. Non-success statuses become
 * Error carrying the response text, and any caught Exception is logged locally and remotely before
 * becoming Error.
 */
package com.welbezo.fanapp.kotlin.data.network.scores

import com.welbezo.fanapp.core.domain.log.logDebug
import com.welbezo.fanapp.core.domain.log.logErrorRemotely
import com.welbezo.fanapp.core.domain.util.toIsoString
import com.welbezo.fanapp.kotlin.data.network.ResponseData
import com.welbezo.fanapp.kotlin.data.network.feed.WidgetFeedResponse
import com.welbezo.fanapp.kotlin.data.network.manualParser
import com.welbezo.fanapp.kotlin.data.network.scores.model.FavoritesRequestBody
import com.welbezo.fanapp.kotlin.data.network.scores.model.ScoresEventsResponse
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.isSuccess
import kotlinx.serialization.decodeFromString
import java.time.LocalDate
import java.util.TimeZone

/**
 * Holds no state besides the injected ScoresApi, so calls are independent and need no ordering.
 */
internal class ScoresRepositoryImpl(
    private val scoresApi: ScoresApi,
) : ScoresRepository {

    override suspend fun getEventData(date: LocalDate): ResponseData<WidgetFeedResponse> {
        return try {
            // The requested day at 00:00 local date-time, formatted by toIsoString; no offset is
            // added here because the zone is sent separately as timezone.
            val startTime: String = date.atStartOfDay().toIsoString()
            // The JVM default zone id, such as "Europe/London", lets the server interpret the
            // start time and event times for the device's zone.
            val requestLocation: String = TimeZone.getDefault().id
            val response: HttpResponse = scoresApi.getEventData(startDate = startTime, timezone = requestLocation)
            if (response.status.isSuccess()) {
                val data: WidgetFeedResponse = response.body<WidgetFeedResponse>()
                logDebug("Fetched score event data")
                // Emptiness does not turn the result into Error; callers must still handle an
                // empty list inside Success.
                if (data.data.isNullOrEmpty()) logErrorRemotely(exception = null, title = "SCORES: EVENT DATA RESPONSE EMPTY")
                ResponseData.Success(data = data)
            } else {
                // For a non-2xx status the raw response text is used both in the debug log and in
                // the Error message returned to the caller.
                logDebug("Fetching score event data failed: ${response.bodyAsText()}")
                ResponseData.Error(message = "Fetch score event data failed: ${response.bodyAsText()}")
            }
        } catch (ex: Exception) {
            logDebug("Fetching score event data failed: $ex")
            logErrorRemotely(exception = ex, title = "SCORES: ${ex.message}")
            // Uses fixed text when the exception carries no message, so the Error message is never
            // null.
            ResponseData.Error(message = ex.message ?: "Fetching score event data failed: unknown error")
        }
    }

    override suspend fun getEventDataById(id: String, section: String?): ResponseData<WidgetFeedResponse> {
        return try {
            val requestLocation: String = TimeZone.getDefault().id
            // A null section is passed through unchanged to the API call.
            val response: HttpResponse = scoresApi.getEventDataById(eventId = id, timezone = requestLocation, section = section)
            if (response.status.isSuccess()) {
                val data: WidgetFeedResponse = response.body<WidgetFeedResponse>()
                logDebug("Fetched score event data by id")
                if (data.data.isNullOrEmpty()) logErrorRemotely(exception = null, title = "SCORES: EVENT DATA BY ID RESPONSE EMPTY")
                ResponseData.Success(data = data)
            } else {
                logDebug("Fetching score event data by id failed: ${response.bodyAsText()}")
                ResponseData.Error(message = "Fetch score event data by id failed: ${response.bodyAsText()}")
            }
        } catch (ex: Exception) {
            logDebug("Fetching score event data by id failed: $ex")
            logErrorRemotely(exception = ex, title = "SCORES: ${ex.message}")
            ResponseData.Error(message = ex.message ?: "Fetching score event data by id failed: unknown error")
        }
    }

    override suspend fun getEvents(): ResponseData<ScoresEventsResponse> {
        return try {
            val response: HttpResponse = scoresApi.getEventDates()
            if (response.status.isSuccess()) {
                // The body is read as text and decoded with manualParser, rather than through
                // response.body like the other two fetches, so this response uses that parser's
                // settings.
                val bodyText = response.bodyAsText()
                val data = manualParser.decodeFromString<ScoresEventsResponse>(bodyText)
                logDebug("Fetched scores events")
                if (data.data.isNullOrEmpty()) logErrorRemotely(exception = null, title = "SCORES: EVENTS RESPONSE EMPTY")
                ResponseData.Success(data = data)
            } else {
                logDebug("Fetching score events failed: ${response.bodyAsText()}")
                ResponseData.Error(message = "Fetch score events failed: ${response.bodyAsText()}")
            }
        } catch (ex: Exception) {
            logDebug("Fetching score events failed: $ex")
            logErrorRemotely(exception = ex, title = "SCORES: ${ex.message}")
            ResponseData.Error(message = ex.message ?: "Fetching score event data failed: unknown error")
        }
    }

    /**
     * Returns null on success and an Error otherwise; success carries no payload.
     */
    override suspend fun setFavorite(id: String, type: String, isFavorite: Boolean): ResponseData.Error<*>? {
        try {
            val requestBody = FavoritesRequestBody(id, type)
            // The same id/type body goes to addFavorite when isFavorite is true and to
            // removeFavorite when it is false.
            val response = if (isFavorite) {
                scoresApi.addFavorite(body = requestBody)
            } else {
                scoresApi.removeFavorite(body = requestBody)
            }
            if (response.status.isSuccess()) {
                return null
            } else {
                // The action word only labels the failure message, e.g. "post" for adding and
                // "delete" for removing.
                val action = when (isFavorite) {
                    true -> "post"
                    false -> "delete"
                }
                return ResponseData.Error<Any>(message = "Failed to $action Favorite for type/id $type/$id: ${response.bodyAsText()}")
            }
        } catch (ex: Exception) {
            // Only the exception path logs remotely; a non-success status is returned as Error
            // without any logging.
            logErrorRemotely(exception = ex, title = (if (isFavorite) { "ADD" } else { "REMOVE" }) + " FAVORITE FALED FOR ID ${id}")
            return ResponseData.Error<Any>(message = "FAILED TO ${if (isFavorite) { "POST" } else { "DELETE" }} FAVORITE FOR TYPE/ID $type/$id: ${ex.message}")
        }
    }
}
