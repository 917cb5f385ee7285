/*
 * Builds and sends the scores and favorites HTTP requests through the authenticated Ktor client,
 * handing back the raw HttpResponse so callers decide how to read its status and body. Query keys
 * come from the two nested objects, and the optional endDate and section are appended only when
 * non-null. Adding a favorite posts the request body, while removing one sends DELETE with the
 * same id and type as query parameters instead.
 */
package com.welbezo.fanapp.kotlin.data.network.scores

import com.welbezo.fanapp.kotlin.data.ClientProvider
import com.welbezo.fanapp.kotlin.data.network.ApiRoutes
import com.welbezo.fanapp.kotlin.data.network.scores.model.FavoritesRequestBody

import io.ktor.client.HttpClient
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType

class ScoresApiImpl(private val clientProvider: ClientProvider) : ScoresApi {
    /**
     * A getter, not a stored value: clientProvider.authedClient is read again on every request, so
     * each call uses whatever client the provider holds at that moment.
     */
    val client: HttpClient get() = clientProvider.authedClient

    override suspend fun getEventDates(): HttpResponse {
        return client.get(ApiRoutes.SCORES_DATES) {
            contentType(ContentType.Application.Json)
        }
    }

    override suspend fun getEventData(
        startDate: String,
        endDate: String?,
        timezone: String,
    ): HttpResponse {
        return client.get(ApiRoutes.SCORES_EVENTS) {
            url {
                parameters.append(EventDataParams.startDate, startDate)
                // With a null endDate the key is left out entirely, so the query holds only
                // startDate and timezone.
                endDate?.let { date ->
                    parameters.append(EventDataParams.endDate, date)
                }
                parameters.append(EventDataParams.timezone, timezone)
            }
            contentType(ContentType.Application.Json)
        }
    }

    override suspend fun getEventDataById(
        eventId: String,
        timezone: String,
        section: String?,
    ): HttpResponse {
        // eventId becomes a path segment after SCORES_EVENTS, while timezone and the optional
        // section go in the query string.
        return client.get("${ApiRoutes.SCORES_EVENTS}/${eventId}") {
            url {
                parameters.append(EventDataParams.timezone, timezone)
                section?.let { section ->
                    parameters.append(EventDataParams.section, section)
                }
            }
            contentType(ContentType.Application.Json)
        }
    }

    override suspend fun addFavorite(body: FavoritesRequestBody): HttpResponse {
        return client.post(ApiRoutes.FAVORITES) {
            setBody(body)
            contentType(ContentType.Application.Json)
        }
    }

    override suspend fun removeFavorite(body: FavoritesRequestBody): HttpResponse {
        // No body is sent here; the entity is named only by the entity_id and entity_type query
        // parameters.
        return client.delete(ApiRoutes.FAVORITES) {
            url {
                parameters.append(FavoritesParams.id, body.id)
                parameters.append(FavoritesParams.type, body.type)
            }
            contentType(ContentType.Application.Json)
        }
    }

    object EventDataParams {
        const val startDate = "startDate"
        const val endDate = "endDate"
        const val timezone = "timezone"
        const val section = "section"
    }

    object FavoritesParams {
        const val id = "entity_id"
        const val type = "entity_type"
    }
}
