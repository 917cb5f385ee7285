/*
 * Declares the single FanCash call: fetch the balance as ResponseData and store it on the
 * session's user.
 */
package com.welbezo.fanapp.kotlin.data.network.fancash

import com.welbezo.fanapp.kotlin.data.network.ResponseData

interface FanCashRepository {
    /**
     * Fetches the balance and saves it on the session's user.
     */
    suspend fun getFanCashBalance(): ResponseData<FanCashBalance>
}
