/*
 * Posts betslip and odds requests as JSON through the authed client. The client is read anew on
 * each call, so a client rebuilt by refreshClient is used.
 */
package com.welbezo.fanapp.kotlin.data.network.betslip

import com.welbezo.fanapp.kotlin.data.ClientProvider
import com.welbezo.fanapp.kotlin.data.network.ApiRoutes
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType

class BetslipApiImpl(private val clientProvider: ClientProvider) : BetslipApi {
    override suspend fun getBetslip(body: BetslipRequestBody, timezone: String): HttpResponse =
        clientProvider.authedClient.post(ApiRoutes.BETSLIP) {
            // The timezone goes as a query parameter, separate from the JSON body.
            url { parameters.append("timezone", timezone) }
            contentType(ContentType.Application.Json)
            setBody(body)
        }

    override suspend fun getOdds(body: OddsRequestBody): HttpResponse =
        clientProvider.authedClient.post(ApiRoutes.BETSLIP_ODDS) {
            contentType(ContentType.Application.Json)
            setBody(body)
        }
}
