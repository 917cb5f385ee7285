/*
 * Declares token storage: a readable and writable token, a flow of its changes, and a call that
 * clears it.
 */
package com.welbezo.fanapp.kotlin.data.session.auth

import kotlinx.coroutines.flow.Flow

/**
 * Holds the signed-in user's token; [tokenFlow] emits each change, null once cleared.
 */
interface AuthTokenDataSource {
    val tokenFlow: Flow<AuthToken?>
    var authToken: AuthToken?

    fun clearAuthToken()
}
