/*
 * Backs KeyValueDataStore with SharedPreferences. Every write goes through apply(), which updates
 * memory at once and writes to disk in the background.
 */
package com.welbezo.fanapp.datastore.preferences

import android.content.SharedPreferences
import com.welbezo.fanapp.kotlin.data.KeyValueDataStore

/**
 * [KeyValueDataStore] over [SharedPreferences] (encrypted ones in the app).
 */
class KeyValueDataStoreImpl(private val preferences: SharedPreferences) : KeyValueDataStore {
    /**
     * The contains check separates a missing key, which gives null, from a stored false; the false
     * default is never returned for a missing key.
     */
    override fun getBoolean(key: String): Boolean? =
        if (preferences.contains(key)) preferences.getBoolean(key, false) else null

    override fun putBoolean(key: String, value: Boolean) =
        preferences.edit().putBoolean(key, value).apply()

    override fun getString(key: String): String? = preferences.getString(key, null)

    override fun putString(key: String, value: String) =
        preferences.edit().putString(key, value).apply()

    override fun remove(key: String) = preferences.edit().remove(key).apply()

    override fun removeAll() = preferences.edit().clear().apply()
}
