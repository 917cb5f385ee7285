/*
 * Reads single preference values from a Preferences DataStore as flows and writes them back. Each
 * read maps every emitted snapshot to the stored value, or to the caller's default when the key is
 * absent, and runs that upstream work on Dispatchers.IO. Each write replaces the snapshot with a
 * copy that holds one changed key.
 */
package com.welbezo.fanapp.config.shared

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

fun <T> DataStore<Preferences>.flowFor(key: Preferences.Key<T>, default: T) =
    this.data.map { prefs ->
        prefs[key] ?: default
    }.flowOn(Dispatchers.IO)

/**
 * Boolean keys resolve to this overload rather than the generic one, so an absent flag reads as
 * false unless a default is passed.
 */
fun DataStore<Preferences>.flowFor(key: Preferences.Key<Boolean>, default: Boolean = false) =
    this.data.map { prefs ->
        prefs[key] ?: default
    }.flowOn(Dispatchers.IO)

fun DataStore<Preferences>.flowFor(key: Preferences.Key<Int>, default: Int) =
    this.data.map { prefs ->
        prefs[key] ?: default
    }.flowOn(Dispatchers.IO)

fun DataStore<Preferences>.flowFor(key: Preferences.Key<String>, default: String) =
    this.data.map { prefs ->
        prefs[key] ?: default
    }.flowOn(Dispatchers.IO)

// Enums are stored by ordinal; an unknown or missing ordinal falls back to the default.
inline fun <reified T : Enum<T>> DataStore<Preferences>.flowFor(key: Preferences.Key<Int>, values: Array<T>, default: T) =
    this.data.map { prefs ->
        values.firstOrNull { it.ordinal == prefs[key] } ?: default
    }.flowOn(Dispatchers.IO)

suspend fun <T> DataStore<Preferences>.update(key: Preferences.Key<T>, value: T) {
    this.updateData { prefs ->
        prefs.toMutablePreferences().also {
            it[key] = value
        }
    }
}

// Stores the enum's ordinal under the given key.
suspend fun <T : Enum<T>> DataStore<Preferences>.update(key: Preferences.Key<Int>, value: T) {
    this.updateData { prefs ->
        prefs.toMutablePreferences().also {
            // Reordering the enum's constants changes which constant a stored ordinal reads back
            // as.
            it[key] = value.ordinal
        }
    }
}
