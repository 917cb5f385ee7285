/*
 * Declares the betslip and odds calls, which return raw HTTP responses.
 */
package com.welbezo.fanapp.kotlin.data.network.betslip

import io.ktor.client.statement.HttpResponse

interface BetslipApi {
    suspend fun getBetslip(body: BetslipRequestBody, timezone: String): HttpResponse
    suspend fun getOdds(body: OddsRequestBody): HttpResponse
}
