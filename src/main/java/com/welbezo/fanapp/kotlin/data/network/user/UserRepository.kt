/*
 * Declares the user data operations: three suspend fetches return ResponseData wrappers, while the
 * two writes return only a nullable ResponseData.Error.
 */
package com.welbezo.fanapp.kotlin.data.network.user

import com.welbezo.fanapp.kotlin.data.network.ResponseData
import com.welbezo.fanapp.kotlin.data.network.fancash.FanCashBalance

interface UserRepository {
    suspend fun getUserInfo(): ResponseData<UserInfoResponse>
    suspend fun getCrossSellEligibility(): ResponseData<CrossSellEligibilityResponse>
    suspend fun getFancashBalance(): ResponseData<FanCashBalance>
    /**
     * Suspends like the fetches, whereas sendVerificationEmail is a plain function callable
     * outside a coroutine.
     */
    suspend fun patchUserInfo(body: UserInfoPatchBody): ResponseData.Error<*>?
    fun sendVerificationEmail(): ResponseData.Error<Any>?

}
