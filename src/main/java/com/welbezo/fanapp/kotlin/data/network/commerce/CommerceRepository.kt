/*
 * Exposes commerce logout as a ResponseData result carrying the response headers.
 */
package com.welbezo.fanapp.kotlin.data.network.commerce

import com.welbezo.fanapp.kotlin.data.network.ResponseData
import io.ktor.http.Headers

interface CommerceRepository {
    suspend fun logout(): ResponseData<Headers>
}
