/*
 * Adds sign-out to UserRepository; signOut takes the token to remove, which may be null, and
 * answers with an Error or null.
 */
package com.welbezo.fanapp.kotlin.data.network.user

import com.welbezo.fanapp.kotlin.data.network.ResponseData
import com.welbezo.fanapp.kotlin.data.session.auth.AuthToken

/**
 * [UserRepository] plus sign-out, for the session layer.
 */
interface InternalUserRepository : UserRepository {
    suspend fun signOut(tokenToRemove: AuthToken?): ResponseData.Error<*>?
}
