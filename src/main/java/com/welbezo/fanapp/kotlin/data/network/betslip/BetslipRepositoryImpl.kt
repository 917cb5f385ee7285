/*
 * Turns betslip API calls into ResponseData results, so callers get a Success or Error value
 * instead of raw HTTP responses or exceptions. Each method sends its request and, on a success
 * status, decodes the body into the expected type; otherwise it logs a remote warning and returns
 * an Error holding the response text or the exception message.
 */
package com.welbezo.fanapp.kotlin.data.network.betslip

import com.welbezo.fanapp.core.domain.log.logDebug
import com.welbezo.fanapp.core.domain.log.logWarnRemotely
import com.welbezo.fanapp.kotlin.data.network.ResponseData
import com.welbezo.fanapp.kotlin.data.network.feed.WidgetFeedResponse
import io.ktor.client.call.body
import io.ktor.client.statement.bodyAsText
import io.ktor.http.isSuccess
import java.util.TimeZone

internal class BetslipRepositoryImpl(betslipApi: BetslipApi) : BetslipRepository {

    private val api: BetslipApi = betslipApi

    override suspend fun getBetslip(
        body: BetslipRequestBody
    ): ResponseData<WidgetFeedResponse> {
        return try {
            // The device's default time zone ID, such as "Europe/London", is sent along with the
            // request body.
            val response = api.getBetslip(body, TimeZone.getDefault().id)
            // A failure status does not throw here, so it is handled in the else branch, while
            // network and decoding errors land in the catch below.
            if (response.status.isSuccess()) {
                val res: WidgetFeedResponse = response.body()
                logDebug("Fetched betslip")
                return ResponseData.Success(res)
            } else {
                logWarnRemotely(message = "Fetching betslip failed: ${response.bodyAsText()}")
                ResponseData.Error("Fetching betslip failed: ${response.bodyAsText()}")
            }
        } catch (e: Exception) {
            logWarnRemotely(e, "Fetching betslip failed")
            // Exception messages can be null, hence the fallback text.
            ResponseData.Error(e.message ?: "Fetching betslip failed: unknown error")
        }
    }

    override suspend fun getOdds(
        wager: String,
        selectionIds: List<String>
    ): ResponseData<OddsResponse> {
        return try {
            // Argument order differs from this method's parameters: OddsRequestBody takes the
            // selection IDs first, then the wager.
            val response = api.getOdds(OddsRequestBody(selectionIds, wager))
            if (response.status.isSuccess()) {
                val res: OddsResponse = response.body()
                return ResponseData.Success(res)
            } else {
                logWarnRemotely(message = "Fetching betslip odds failed: ${response.bodyAsText()}")
                ResponseData.Error("Fetching betslip odds failed: ${response.bodyAsText()}")
            }
        } catch (e: Exception) {
            logWarnRemotely(e, "Fetching betslip odds failed")
            ResponseData.Error(e.message ?: "Fetching betslip odds failed: unknown error")
        }
    }
}
