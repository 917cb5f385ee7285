package com.welbezo.fanapp.kotlin.data.network.push

import com.welbezo.fanapp.core.domain.log.logDebugRemotely
import com.welbezo.fanapp.kotlin.data.session.Session

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the session flow until the first non-null session, registers the pending token, then
 * cancels its own scope.
 */
internal class SessionFlowCollector(
    private val repository: PushTokenRepositoryImpl,
    private val scope: CoroutineScope,
) : FlowCollector<Session?> {
    override suspend fun emit(value: Session?) {
        // Keep waiting until a session is emitted.
        if (value == null) return

        // If no token is pending, nothing is sent, but the scope is still cancelled.
        repository.pendingDeviceToken?.let {
            repository.registerToken(it)?.let { error ->
                scope.logDebugRemotely(error.message)
            }
        }

        // Prevent session changes such as logout from re-registering the device push token
        scope.cancel()
    }
}
