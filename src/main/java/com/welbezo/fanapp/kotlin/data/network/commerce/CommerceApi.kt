/*
 * Declares the single logout call the commerce layer makes over HTTP.
 */
package com.welbezo.fanapp.kotlin.data.network.commerce

import io.ktor.client.statement.HttpResponse

interface CommerceApi {
    suspend fun logout(): HttpResponse
}
