/*
 * Stores app configuration as key/value preferences in one DataStore. register must run first to
 * set the store and resources from the application context. After that, the typed getters block
 * the caller until the first value or the default arrives. The put and save methods hand writes to
 * background coroutines on the IO dispatcher and return without waiting.
 */
package com.welbezo.fanapp.config.shared

import android.app.Application
import android.content.Context
import android.content.res.Resources
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

object BaseConfig {
    /**
     * The delegate keeps one DataStore instance per file name, so every access through the
     * application context reaches the same store.
     */
    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
        name = "fanapp_android_config"
    )
    /**
     * Set only in register; any get or put called earlier throws, because the property is
     * lateinit.
     */
    private lateinit var configDataStore: DataStore<Preferences>

    internal lateinit var resources: Resources

    internal fun getBoolean(key: String, defaultValue: Boolean = false): Boolean {
        // runBlocking holds the calling thread until first() returns, so a call on the main thread
        // waits for the disk read.
        return runBlocking {
            configDataStore.flowFor(booleanPreferencesKey(key), defaultValue).first()
        }
    }

    internal fun getInt(key: String, defaultValue: Int): Int {
        return runBlocking {
            configDataStore.flowFor(intPreferencesKey(key), defaultValue).first()
        }
    }

    internal fun getString(key: String, defaultValue: String): String {
        return runBlocking {
            configDataStore.flowFor(stringPreferencesKey(key), defaultValue).first()
        }
    }

    internal fun putBoolean(key: String, value: Boolean) {
        // Nothing keeps or joins this job, so the caller returns before the write ends, and a
        // getter called right after may still see the old value.
        CoroutineScope(Dispatchers.IO).launch {
            configDataStore.update(booleanPreferencesKey(key), value)
        }
    }

    internal fun putInteger(key: String, value: Int) {
        CoroutineScope(Dispatchers.IO).launch {
            configDataStore.update(intPreferencesKey(key), value)
        }
    }

    internal fun putString(key: String, value: String) {
        CoroutineScope(Dispatchers.IO).launch {
            configDataStore.update(stringPreferencesKey(key), value)
        }
    }

    fun register(application: Application) {
        resources = application.applicationContext.resources
        configDataStore = application.applicationContext.dataStore
    }

    internal fun saveAllConfigFlags(preferences: MutablePreferences) {
        CoroutineScope(Dispatchers.IO).launch {
            // += copies every entry of the given preferences into the store, replacing values for
            // keys already there and leaving other keys unchanged.
            configDataStore.edit { it += preferences }
        }
    }

    fun saveConfigFlags() {
        CoroutineScope(Dispatchers.IO).launch {
            saveAllLDFlags()
        }
    }
}
