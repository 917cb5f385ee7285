/*
 * Exposes the session both as a flow and as a current value, and reloads user info on request.
 */
package com.welbezo.fanapp.kotlin.data.session

import kotlinx.coroutines.flow.Flow

/**
 * The current session and its changes; null when signed out.
 */
interface SessionRepository {
    val sessionFlow: Flow<Session?>
    val currentSession: Session?

    fun refreshUserInfo()
}
