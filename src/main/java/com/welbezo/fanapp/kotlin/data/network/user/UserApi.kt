/*
 * Declares the raw HTTP calls for the user: eligibility, reading and patching info, logout and the
 * verification email. Each call returns the unparsed response.
 */
package com.welbezo.fanapp.kotlin.data.network.user

import io.ktor.client.statement.HttpResponse

interface UserApi {
    suspend fun getCrossSellEligibility(): HttpResponse
    suspend fun getUserInfo(): HttpResponse
    suspend fun logout(body: LogoutRequestBody): HttpResponse
    suspend fun patchUserInfo(body: UserInfoPatchBody): HttpResponse
    suspend fun sendVerificationEmail(): HttpResponse
}
