/*
 * Writes one file per key under path.
 */
package co.evrato.sdk.common.utils

import java.io.File

/** Keeps small values as files named by their key in the directory [path]. */
class LocalStorage(private val path: String) {

    /**
     * A null value deletes the key's file instead of writing one.
     */
    fun writeString(key: String, value: String?) {
        val file = File(path, key)
        if (value == null) file.delete() else file.writeText(value)
    }
}
