/*
 * Stores the user as JSON under one key, and reads and decodes it again on every access.
 */
package com.welbezo.fanapp.kotlin.data.session.user

import com.welbezo.fanapp.kotlin.data.KeyValueDataStore
import com.welbezo.fanapp.kotlin.data.network.manualParser

/**
 * Keeps the user as JSON in the given store.
 */
class UserDataStore(private val keyValueDataStore: KeyValueDataStore) : UserDataSource {
    override val user: User?
        get() = keyValueDataStore.getString(USER)?.let { manualParser.decodeFromString(User.serializer(), it) }

    override fun saveUser(user: User) =
        keyValueDataStore.putString(USER, manualParser.encodeToString(User.serializer(), user))

    /**
     * Synchronized, so two updates cannot both read the same old user and lose one of the changes.
     * It locks only against other calls synchronized on this instance, not against a direct
     * saveUser(User).
     */
    @Synchronized
    override fun saveUser(fromUser: (User) -> User) = saveUser(fromUser(user ?: User()))

    private companion object {
        const val USER = "USER"
    }
}
