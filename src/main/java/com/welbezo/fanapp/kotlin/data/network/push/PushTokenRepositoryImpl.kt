package com.welbezo.fanapp.kotlin.data.network.push

import com.welbezo.fanapp.core.domain.log.logErrorRemotely
import com.welbezo.fanapp.kotlin.data.network.ResponseData
import com.welbezo.fanapp.kotlin.data.session.SessionRepository

import io.ktor.client.statement.bodyAsText
import io.ktor.http.isSuccess

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Registers device push tokens, deferring registration until a session exists when none is
 * available at call time.
 */
class PushTokenRepositoryImpl(
    private val pushTokenApi: PushTokenApi,
    private val sessionRepository: SessionRepository,
    private val ioDispatcher: CoroutineDispatcher,
) : PushTokenRepository {
    // The device token has to be cached if a push token was received when no session was available. Once a session
    // becomes available, register the token with the server using a coroutine scope manged by this instance as the
    // Session Flow collector needs to be stopped once the token is registered. Otherwise, it will attempt to re-register
    // the token on all subsequent emissions from the Session Flow.
    internal var pendingDeviceToken: String? = null

    /**
     * Each call starts a new scope that lives until the collector cancels it after the first
     * non-null session.
     */
    private fun launchSessionCollector() {
        CoroutineScope(ioDispatcher).launch {
            sessionRepository.sessionFlow.collect(SessionFlowCollector(this@PushTokenRepositoryImpl, this))
        }
    }

    /**
     * Returns null on success, or an error carrying the response body or exception message;
     * exceptions never propagate to the caller.
     */
    internal suspend fun registerToken(deviceToken: String): ResponseData.Error<*>? {
        return try {
            val response = pushTokenApi.registerDevicePushToken(DevicePushTokenPostBody(deviceToken))
            if (response.status.isSuccess()) null
            else ResponseData.Error<Any>(response.bodyAsText())
        } catch (e: Exception) {
            // Failures are logged remotely here, so callers only see the returned error.
            logErrorRemotely(e, "Register Push Token Failed")
            ResponseData.Error<Any>("Register device token failed: ${e.message}")
        }
    }

    /**
     * Returns null both on success and when registration is deferred, so null does not prove the
     * server received the token.
     */
    override suspend fun registerDevicePushToken(deviceToken: String): ResponseData.Error<*>? {
        return when { // There is no session available yet, so registration waits for one.
            sessionRepository.currentSession == null -> {
                // A later call without a session overwrites this, so only the most recent token is
                // registered.
                pendingDeviceToken = deviceToken
                launchSessionCollector()
                null
            }

            else -> registerToken(deviceToken)
        }
    }
}
