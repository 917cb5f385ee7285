/*
 * Fetches the For You feed, using authenticated access when a session exists, and decodes a
 * successful body into CardResponse. A non-success status becomes an error carrying the body text,
 * and any exception from fetching or decoding becomes an error with its message, so callers
 * receive ResponseData instead of a throw.
 */
package com.welbezo.fanapp.kotlin.data.network.foryou

import com.welbezo.fanapp.core.domain.log.logDebug
import com.welbezo.fanapp.core.domain.log.logErrorRemotely
import com.welbezo.fanapp.kotlin.data.network.ResponseData
import com.welbezo.fanapp.kotlin.data.network.manualParser
import com.welbezo.fanapp.kotlin.data.session.Session
import com.welbezo.fanapp.kotlin.data.session.SessionRepository
import io.ktor.client.statement.bodyAsText
import io.ktor.http.isSuccess

class ForYouRepositoryImpl(
    private val forYouApi: ForYouApi,
    private val sessionRepository: SessionRepository) : ForYouRepository {

    /**
     * Signed in means only that a session object exists; its contents are not checked.
     */
    private fun Session?.isSignedIn(): Boolean = this != null

    override suspend fun getForYouCards(): ResponseData<CardResponse> {
        return try {
            val isSignedIn = sessionRepository.currentSession.isSignedIn()
            val response = forYouApi.getForYouCards(isSignedIn)
            if (response.status.isSuccess()) {
                val cardData = manualParser.decodeFromString(CardResponse.serializer(), response.bodyAsText()).also {
                    // An empty feed still counts as success; it is only reported remotely.
                    if (it.homeFeedItems.isEmpty()) {
                        logErrorRemotely(null, "FOR YOU: RESPONSE EMPTY")
                    }
                }
                ResponseData.Success(cardData)
            } else {
                logDebug("Fetching For You feed failed: ${response.bodyAsText()}")
                ResponseData.Error("Fetch For You feed failed: ${response.bodyAsText()}")
            }
        } catch (e: Exception) {
            logErrorRemotely(e,"FOR YOU: ${e.message}")
            ResponseData.Error(e.message ?: "Fetch For You feed failed: unknown error")
        }
    }
}
