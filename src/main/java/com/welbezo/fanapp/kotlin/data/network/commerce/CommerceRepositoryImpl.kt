/*
 * Wraps the commerce logout call, turning its HTTP response into Success with the headers or Error
 * with a message, and logging thrown exceptions remotely.
 */
package com.welbezo.fanapp.kotlin.data.network.commerce

import com.welbezo.fanapp.core.domain.log.logErrorRemotely
import com.welbezo.fanapp.kotlin.data.network.ResponseData
import com.welbezo.fanapp.kotlin.data.network.ResponseData.Error
import com.welbezo.fanapp.kotlin.data.network.ResponseData.Success
import io.ktor.http.Headers
import io.ktor.http.HttpStatusCode
import io.ktor.http.isSuccess

class CommerceRepositoryImpl(private val commerceApi: CommerceApi) :
    CommerceRepository {

    override suspend fun logout(): ResponseData<Headers> {
        try {
            val response = commerceApi.logout()
            // Accepts any 2xx status and also 302 Found, so a redirect counts as a successful
            // logout.
            if (!response.status.isSuccess()
                && response.status != HttpStatusCode.Found
            ) {
                return Error("Commerce Logout Failed STATUS")
            }
            return Success(response.headers)
        } catch (e: Exception) {
            logErrorRemotely(e, "Commerce Logout Failed")
            return Error("Commerce Logout Failed ${e.message}")
        }
    }
}
