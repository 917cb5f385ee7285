/*
 * Holds a value that read() returns once, returning null on every later read.
 */
package com.welbezo.fanapp.core.domain.data

data class SingleReadValue<out T>(private var value: T?) {
    fun read(): T? {
        return value.also { value = null }
    }
}
