/*
 * Extends SessionRepository with sign-in by login code, sign-out, an Authenticator hook, web
 * cookie storage by name, a session UUID, flags for beta and magic-link users, and updateUser,
 * which rebuilds the stored user from the current one.
 */
package com.welbezo.fanapp.kotlin.data.session

import com.welbezo.fanapp.kotlin.data.network.ResponseData
import com.welbezo.fanapp.kotlin.data.session.user.User

/**
 * Session operations for the app's own components: sign-in, sign-out and the session's stored data.
 */
interface InternalSessionRepository : SessionRepository {
    var isBetaAllocated: Boolean
    var isMagicLinkUser: Boolean

    suspend fun startSession(loginCode: String): ResponseData.Error<*>?
    fun setAuthenticatorListener(authenticator: Authenticator)
    fun endSession()
    fun updateTransientUserData()
    fun getWebCookiesFromDatastore(cookieList: List<String>): Map<String, String?>
    fun saveWebCookiesToDatastore(cookieMap: Map<String, String?>)
    fun getSessionUUID(): String
    fun updateUser(republish: Boolean, fromUser: (User) -> User)
}
