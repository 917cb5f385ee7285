/*
 * Sends a JSON GET request to the For You cards route and returns the response without checking
 * its status or reading its body. The caller's login flag chooses between the authenticated client
 * from the provider and a separate unauthenticated client, which defaults to the shared one on
 * ClientProvider.
 */
package com.welbezo.fanapp.kotlin.data.network.foryou

import com.welbezo.fanapp.kotlin.data.ClientProvider
import com.welbezo.fanapp.kotlin.data.network.ApiRoutes
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType

class ForYouApiImpl(
    private val clientProvider: ClientProvider,
    private val unauthedClient: HttpClient = ClientProvider.unauthedClient,
):
    ForYouApi {
    /**
     * Read from the provider on each access rather than stored at construction.
     */
    val authedClient: HttpClient get() = clientProvider.authedClient

    override suspend fun getForYouCards(isLoggedIn: Boolean): HttpResponse {
        val client =  if (isLoggedIn) authedClient else unauthedClient
        val url =  ApiRoutes.FOR_YOU_CARDS

        return HttpStatement(HttpRequestBuilder().apply {
            url(url)
            contentType(ContentType.Application.Json)
            method = HttpMethod.Get
        }, client).execute()
    }
}
