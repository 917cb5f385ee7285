/*
 * Supplies a device id kept in private shared preferences.
 */
package co.evrato.sdk.common.utils

import android.content.Context
import java.util.UUID

/** A random device id, made once and kept in the app's preferences. */
class DeviceIdProvider(context: Context) : DeviceToolsAPI {

    private val preferences = context.getSharedPreferences("evrato_device", Context.MODE_PRIVATE)

    /**
     * The first read creates a random UUID and stores it with apply, which writes in the
     * background; later reads return the stored string.
     */
    override val id: String
        get() = preferences.getString(KEY, null)
            ?: UUID.randomUUID().toString().also { preferences.edit().putString(KEY, it).apply() }

    private companion object {
        const val KEY = "device_id"
    }
}
