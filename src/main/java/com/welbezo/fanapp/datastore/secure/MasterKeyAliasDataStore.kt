/*
 * Stores the master key alias in the shared preferences DataStore under a single string key, with
 * a property whose reads and writes block until done.
 */
package com.welbezo.fanapp.datastore.secure

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.welbezo.fanapp.datastore.preferences.DataStoreProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/**
 * Keeps the alias in the app's preferences DataStore (not in the encrypted files it opens).
 */
class MasterKeyAliasDataStore(private val dataStoreProvider: DataStoreProvider) : MasterKeyAliasDataSource {
    /**
     * Both accessors block the calling thread with runBlocking until the DataStore read or edit
     * completes; the getter takes one snapshot of the current data.
     */
    override var masterKeyAlias: String?
        get() = runBlocking { dataStoreProvider.dataStore.data.first()[MASTER_KEY_ALIAS] }
        set(value) = runBlocking {
            dataStoreProvider.dataStore.edit {
                // Assigning null removes the key, so the next read returns null again.
                if (value == null) it.remove(MASTER_KEY_ALIAS) else it[MASTER_KEY_ALIAS] = value
            }
            // Makes the runBlocking block return Unit, the setter's type, instead of the edited
            // preferences.
            Unit
        }

    private companion object {
        val MASTER_KEY_ALIAS = stringPreferencesKey("MASTER_KEY_ALIAS")
    }
}
