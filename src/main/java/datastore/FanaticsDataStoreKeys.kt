package datastore

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringSetPreferencesKey

/**
 * The keys of [FanaticsDataStore].
 */
object FanaticsDataStoreKeys {

    /** The saved shop cookies. */
    fun cookies(): Preferences.Key<Set<String>> = stringSetPreferencesKey("cookies")
}
