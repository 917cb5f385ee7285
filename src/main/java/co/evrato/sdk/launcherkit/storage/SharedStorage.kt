/*
 * Keeps an experience's keys in memory, with an optional copy in preferences.
 */
package co.evrato.sdk.launcherkit.storage

import android.content.Context

/**
 * The key-value storage an experience reads and writes through the bridge, one per experience
 * id. Values live for the session; with [isPersistent] they are also kept in the app's
 * preferences and come back in the next session.
 */
class SharedStorage(context: Context, experienceId: String) {

    /**
     * Putting the experience id in the preferences name keeps each experience's data apart.
     */
    private val preferences = context.getSharedPreferences("evrato_storage_$experienceId", Context.MODE_PRIVATE)
    private val values = HashMap<String, String>()

    init {
        // Loads whatever a previous persistent session left, turning every stored value into a
        // string.
        preferences.all.forEach { (key, value) -> values[key] = value.toString() }
    }

    /** Turning persistence off forgets the kept copy; turning it on keeps the current values. */
    var isPersistent: Boolean = false
        set(value) {
            field = value
            // Clearing first means switching persistence on rewrites the copy from memory: values
            // a and b replace any older set.
            val editor = preferences.edit().clear()
            if (value) values.forEach { editor.putString(it.key, it.value) }
            editor.apply()
        }

    /** The value of [key]; throws when there is none. */
    fun read(key: String): String = values[key] ?: throw NoSuchElementException("No value for $key")

    fun write(key: String, value: String) {
        values[key] = value
        // Writes made while not persistent stay in memory only and are lost with this instance.
        if (isPersistent) preferences.edit().putString(key, value).apply()
    }

    fun remove(key: String) {
        values.remove(key)
        // Removal and clear reach preferences even when not persistent, so the kept copy never
        // holds a key removed here.
        preferences.edit().remove(key).apply()
    }

    fun clear() {
        values.clear()
        preferences.edit().clear().apply()
    }
}
