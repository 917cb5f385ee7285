/*
 * Wraps the user endpoints in suspend calls that each send a JSON request to a route from
 * ApiRoutes and return the HTTP response. The cross-sell check goes through the unauthenticated
 * client, while the other calls use the authenticated client. Logout also asks the provider to
 * refresh its client.
 */
package com.welbezo.fanapp.kotlin.data.network.user

import com.welbezo.fanapp.kotlin.data.ClientProvider
import com.welbezo.fanapp.kotlin.data.network.ApiRoutes
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.patch
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

class UserApiImpl(
    private val clientProvider: ClientProvider,
    private val unauthedClient: HttpClient = ClientProvider.unauthedClient
): UserApi {
    /**
     * The getter reads clientProvider.authedClient on every access, so after refreshClient, later
     * calls use whatever client the provider then holds.
     */
    val client get() = clientProvider.authedClient
    override suspend fun getCrossSellEligibility() =
        unauthedClient.get(ApiRoutes.CROSS_SELL) {
            contentType(ContentType.Application.Json)
        }
    override suspend fun getUserInfo() =
        client.get(ApiRoutes.USER_INFO) {
            contentType(ContentType.Application.Json)
        }
    /**
     * The refresh in also runs only if post returns; if the request throws, the client is not
     * refreshed.
     */
    override suspend fun logout(body: LogoutRequestBody) =
        client.post(ApiRoutes.LOGOUT) {
            contentType(ContentType.Application.Json)
            setBody(body)
        }.also {
            // Refresh the client once the logout request has completed.
            clientProvider.refreshClient()
        }
    override suspend fun patchUserInfo(body: UserInfoPatchBody) =
        client.patch(ApiRoutes.USER_INFO) {
            contentType(ContentType.Application.Json)
            setBody(body)
        }
    override suspend fun sendVerificationEmail() =
        client.post(ApiRoutes.EMAIL_VERIFICATION) {
            contentType(ContentType.Application.Json)
            // Sends an empty JSON object as the literal body text.
            setBody("{}")
        }
}
