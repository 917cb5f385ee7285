/*
 * Declares the FanCash balance lookup, returning the raw HTTP response.
 */
package com.welbezo.fanapp.kotlin.data.network.fancash

import io.ktor.client.statement.HttpResponse

interface FanCashApi {
    suspend fun getFanCashBalance(): HttpResponse
}
