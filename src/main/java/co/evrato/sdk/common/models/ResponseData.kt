/*
 * Wraps a response map, and indexing it returns an empty string for missing keys.
 */
package co.evrato.sdk.common.models

data class ResponseData(val data: Map<String, Any>) {
    operator fun get(key: String): Any {
        return data[key] ?: ""
    }
}
