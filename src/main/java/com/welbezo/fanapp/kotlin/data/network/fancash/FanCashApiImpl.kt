/*
 * Requests the FanCash balance with a GET on the authed client. The client is read on each call,
 * so one rebuilt by refreshClient is used.
 */
package com.welbezo.fanapp.kotlin.data.network.fancash

import com.welbezo.fanapp.kotlin.data.ClientProvider
import com.welbezo.fanapp.kotlin.data.network.ApiRoutes
import io.ktor.client.request.get
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType

class FanCashApiImpl(private val clientProvider: ClientProvider) : FanCashApi {
    override suspend fun getFanCashBalance(): HttpResponse =
        clientProvider.authedClient.get(ApiRoutes.FANCASH_LOOKUP) {
            contentType(ContentType.Application.Json)
        }
}
