package datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import com.welbezo.fanapp.config.shared.flowFor
import com.welbezo.fanapp.config.shared.update
import kotlinx.coroutines.flow.Flow

// One DataStore per process and file: the delegate keeps it for every context of the app.
private val Context.shopDataStore: DataStore<Preferences> by preferencesDataStore(name = "shop")

/**
 * The shop app's persistent key/value pairs (DataStore preferences).
 */
class FanaticsDataStore(context: Context) {

    private val dataStore = context.shopDataStore

    /** The value under [key], or [default] while nothing is stored; emits again on each change. */
    fun <T> read(key: Preferences.Key<T>, default: T): Flow<T> = dataStore.flowFor(key, default)

    /** Stores [value] under [key], replacing what was there. */
    suspend fun <T> write(key: Preferences.Key<T>, value: T) = dataStore.update(key, value)
}
