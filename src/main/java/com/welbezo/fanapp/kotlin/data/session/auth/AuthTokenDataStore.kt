/*
 * Persists the token as JSON under one key and mirrors each write into a state flow, so collectors
 * of tokenFlow see every set or clear that goes through authToken.
 */
package com.welbezo.fanapp.kotlin.data.session.auth

import com.welbezo.fanapp.kotlin.data.KeyValueDataStore
import com.welbezo.fanapp.kotlin.data.network.manualParser
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Keeps the token as JSON in the given store.
 */
class AuthTokenDataStore(private val keyValueDataStore: KeyValueDataStore) : AuthTokenDataSource {
    /**
     * The flow starts from the stored value, so a new collector gets the persisted token right
     * away.
     */
    private val token = MutableStateFlow(read())

    override val tokenFlow: Flow<AuthToken?> = token

    override var authToken: AuthToken?
        get() = read()
        set(value) {
            if (value == null) {
                keyValueDataStore.remove(AUTH_TOKEN)
            } else {
                keyValueDataStore.putString(AUTH_TOKEN, manualParser.encodeToString(AuthToken.serializer(), value))
            }
            // The flow is updated only after the store write, so a collector that reacts by
            // reading authToken already gets the new value.
            token.value = value
        }

    override fun clearAuthToken() {
        authToken = null
    }

    private fun read(): AuthToken? =
        keyValueDataStore.getString(AUTH_TOKEN)?.let { manualParser.decodeFromString(AuthToken.serializer(), it) }

    private companion object {
        const val AUTH_TOKEN = "AUTH_TOKEN"
    }
}
