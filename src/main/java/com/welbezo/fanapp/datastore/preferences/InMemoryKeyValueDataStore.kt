/*
 * Keeps key-value pairs in a concurrent map for the life of the process, so nothing is written to
 * disk and everything is gone after a restart.
 */
package com.welbezo.fanapp.datastore.preferences

import com.welbezo.fanapp.kotlin.data.KeyValueDataStore
import java.util.concurrent.ConcurrentHashMap

/**
 * [KeyValueDataStore] that lives only as long as the process.
 */
class InMemoryKeyValueDataStore : KeyValueDataStore {
    private val values = ConcurrentHashMap<String, Any>()

    /**
     * The as? cast gives null both for a missing key and for a key holding a String, so the
     * getters never throw.
     */
    override fun getBoolean(key: String): Boolean? = values[key] as? Boolean

    override fun putBoolean(key: String, value: Boolean) {
        values[key] = value
    }

    override fun getString(key: String): String? = values[key] as? String

    override fun putString(key: String, value: String) {
        values[key] = value
    }

    override fun remove(key: String) {
        values.remove(key)
    }

    override fun removeAll() = values.clear()
}
