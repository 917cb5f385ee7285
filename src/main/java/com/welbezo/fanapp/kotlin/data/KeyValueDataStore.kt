/*
 * Defines the key-value storage the session data repository writes through; reading a missing key
 * gives null.
 */
package com.welbezo.fanapp.kotlin.data

/**
 * A simple key-value store; a missing key reads as null.
 */
interface KeyValueDataStore {
    fun getBoolean(key: String): Boolean?
    fun putBoolean(key: String, value: Boolean)
    fun getString(key: String): String?
    fun putString(key: String, value: String)
    fun remove(key: String)
    fun removeAll()
}
