/*
 * Fetches the FanCash balance on the IO dispatcher, decodes the body and copies its balance text
 * onto the session's user before returning it. A non-success status, or any Exception thrown along
 * the way, becomes a ResponseData.Error with a message, so callers get an Error value rather than
 * an Exception.
 */
package com.welbezo.fanapp.kotlin.data.network.fancash

import com.welbezo.fanapp.kotlin.data.network.ResponseData
import com.welbezo.fanapp.kotlin.data.session.InternalSessionRepository
import io.ktor.client.call.body
import io.ktor.client.statement.bodyAsText
import io.ktor.http.isSuccess
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class FanCashRepositoryImpl(
    private val fanCashApi: FanCashApi,
    private val internalSessionRepository: InternalSessionRepository,
    private val ioDispatcher: CoroutineDispatcher,
) : FanCashRepository {
    override suspend fun getFanCashBalance(): ResponseData<FanCashBalance> = withContext(ioDispatcher) {
        try {
            val response = fanCashApi.getFanCashBalance()
            if (response.status.isSuccess()) {
                val balance: FanCashBalance = response.body()
                // The user is updated before Success is returned, so the session already holds the
                // new balance when the caller receives it; true is passed as updateUser's
                // republish argument.
                internalSessionRepository.updateUser(true) { it.copy(fancashBalance = balance.fancashBalance) }
                ResponseData.Success(balance)
            } else {
                ResponseData.Error("Fetch Fancash failed: ${response.bodyAsText()}")
            }
        } catch (e: Exception) {
            ResponseData.Error(e.message ?: "Fetch Fancash failed: unknown error")
        }
    }
}
