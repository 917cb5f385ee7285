/*
 * Opens the app's single preferences DataStore, kept in one file, and hands it out through the
 * application context.
 */
package com.welbezo.fanapp.datastore.preferences

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * The delegate creates the DataStore on first access and returns that same instance for this file
 * name afterwards.
 */
private val Context.fanAppDataStore: DataStore<Preferences> by preferencesDataStore(name = "fanapp_datastore")

/**
 * Gives the app's preferences [DataStore] (one per process).
 */
class DataStoreProvider(context: Context) {
    val dataStore: DataStore<Preferences> = context.applicationContext.fanAppDataStore
}
