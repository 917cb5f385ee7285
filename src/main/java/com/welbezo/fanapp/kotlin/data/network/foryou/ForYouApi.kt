/*
 * Declares the call that fetches For You cards as a raw HTTP response.
 */
package com.welbezo.fanapp.kotlin.data.network.foryou

import io.ktor.client.statement.HttpResponse

interface ForYouApi {
    suspend fun getForYouCards(isLoggedIn: Boolean): HttpResponse
}
