/*
 * Implements the user repository by calling the user and fan-cash HTTP APIs, decoding the replies
 * and copying selected fields into local stores before returning. Fetch methods wrap results in
 * ResponseData.Success or ResponseData.Error. Write-style methods return null on success and an
 * Error otherwise. Saved-user updates go through saveUser with a transform of the previous user,
 * so fields not named are kept, while cross-sell eligibility goes to the in-memory repository.
 * Caught exceptions become an Error carrying the exception message or a fixed fallback text.
 */
package com.welbezo.fanapp.kotlin.data.network.user

import com.welbezo.fanapp.core.domain.log.logDebug
import com.welbezo.fanapp.kotlin.data.memory.DataRepository
import com.welbezo.fanapp.kotlin.data.network.ApiError
import com.welbezo.fanapp.kotlin.data.network.ResponseData
import com.welbezo.fanapp.kotlin.data.network.fancash.FanCashApi
import com.welbezo.fanapp.kotlin.data.network.fancash.FanCashBalance
import com.welbezo.fanapp.kotlin.data.session.auth.AuthToken
import com.welbezo.fanapp.kotlin.data.session.user.User
import com.welbezo.fanapp.kotlin.data.session.user.UserDataSource
import io.ktor.client.call.body
import io.ktor.client.statement.bodyAsText
import io.ktor.http.isSuccess
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class UserRepositoryImpl(
    private val userApi: UserApi,
    private val fanCashApi: FanCashApi,
    private val userDataSource: UserDataSource,
    private val inMemoryRepository: DataRepository,
    private val ioDispatcher: CoroutineDispatcher
): InternalUserRepository {
    
    override suspend fun getCrossSellEligibility(): ResponseData<CrossSellEligibilityResponse> {
        return try { 
            // The canUseSbk flag is stored before the response is wrapped. If decoding throws, the
            // stored flag stays unchanged and the caller gets an Error.
            userApi.getCrossSellEligibility().body<CrossSellEligibilityResponse>().also { res -> 
                inMemoryRepository.setUserCanUseSportsbook(canUseSbk = res.canUseSbk)
            }.let { ResponseData.Success(it) } 
        } catch (e: Exception) {
            ResponseData.Error(e.message ?: "User cross sell eligibility info not found.")
        }
    }

    override suspend fun getFancashBalance(): ResponseData<FanCashBalance> {
        return try {
            // Only id and fancashBalance are overwritten on the saved user. All other fields carry
            // over from oldUser.
            fanCashApi.getFanCashBalance().body<FanCashBalance>().also { balance ->
                userDataSource.saveUser { oldUser ->
                    oldUser.copy(
                        id = balance.id, fancashBalance = balance.fancashBalance,
                    )
                }
            }.let { ResponseData.Success(it) }
        } catch (e: Exception) {
            ResponseData.Error(e.message ?: "Fetch Fancash Failed: unknown error")
        }
    }

    override suspend fun getUserInfo(): ResponseData<UserInfoResponse> {
        return try {
            // Missing data falls back to defaults. A null isEligibleForF2p becomes false. A null
            // userEmailVerification gives an empty email and emailVerified false. emailVerified is
            // true only when emailStatus equals VERIFIED.
            userApi.getUserInfo().body<UserInfoResponse>().also { userInfoResponse ->
                userDataSource.saveUser { oldUser ->
                    oldUser.copy(
                        isEligibleForF2p = userInfoResponse.isEligibleForF2p ?: false,
                        email = userInfoResponse.userEmailVerification?.email ?: "",
                        emailVerified = userInfoResponse.userEmailVerification?.let {
                            it.emailStatus == EmailStatus.VERIFIED
                        } ?: false,
                    )
                }
            }.let { ResponseData.Success(it) }
        } catch (e: Exception) {
            ResponseData.Error(e.message ?: "User info not found.")
        }
    }

    override suspend fun patchUserInfo(body: UserInfoPatchBody): ResponseData.Error<*>? {
        try {
            return userApi.patchUserInfo(body).let {
                // Unlike the fetch methods, the HTTP status is checked before decoding. On success
                // the saved user is updated with the same mapping as getUserInfo, and null is
                // returned to mean no error.
                if (it.status.isSuccess()) {
                    logDebug("Patched user info")
                    it.body<UserInfoResponse>().also { userInfoResponse ->
                        userDataSource.saveUser { oldUser ->
                            oldUser.copy(
                                isEligibleForF2p = userInfoResponse.isEligibleForF2p ?: false,
                                email = userInfoResponse.userEmailVerification?.email ?: "",
                                emailVerified = userInfoResponse.userEmailVerification?.let {
                                    it.emailStatus == EmailStatus.VERIFIED
                                } ?: false,
                            )
                        }
                    }
                    null
                } else {
                    // Handle error response here
                    logDebug("Error patching user info: ${it.bodyAsText()}")
                    // The message comes from the first entry of the ApiError errors list, or "API
                    // error" if that message is null. An empty list throws, which lands in the
                    // catch below.
                    ResponseData.Error<Any>(
                        message = it.body<ApiError>().errors[0].message ?: "API error"
                    )
                }
            }
        } catch (e: Exception) {
            logDebug("Error patching user info: $e")
            return ResponseData.Error<Any>(
                message = e.message ?: "Error patching user info: unknown error"
            )
        }
    }

    override fun sendVerificationEmail(): ResponseData.Error<Any>? {
        try {
            // A new scope on ioDispatcher is built on each call, and the request is launched
            // without being awaited. A null return therefore means only that the launch happened.
            // Failures inside the coroutine are logged and never reach the caller.
            val ioScope = CoroutineScope(context = ioDispatcher)
            ioScope.launch {
                try {
                    userApi.sendVerificationEmail()
                } catch (e: Exception) {
                    logDebug("Error sending verification email: $e")
                }
            }
            return null
        } catch (e: Exception) {
            return ResponseData.Error(
                message = e.message ?: "Send verification email failed: unknown error"
            )
        }
    }

    override suspend fun signOut(tokenToRemove: AuthToken?): ResponseData.Error<*>? {
        // With no token, an Error is returned and no network call is made.
        if (tokenToRemove == null) {
            return ResponseData.Error<Any>("Sign Out Failed: no token found")
        }
        try {
            // forget_device is always true, and only this token's refresh token string is sent.
            // The response is not inspected, so only a thrown exception yields an Error.
            userApi.logout(LogoutRequestBody(
                forget_device = true,
                refresh_tokens = listOf(tokenToRemove.refreshTokenString)
            ))
            return null
        } catch (e: Exception) {
            return ResponseData.Error<Any>(e.message ?: "Sign Out Failed: unknown error")
        }
    }
}
