/*
 * Fans one call out to every registered listener.
 */
package co.evrato.sdk.common.utils

import java.util.concurrent.CopyOnWriteArrayList

/** A set of listeners that [invoke] calls one by one. */
class MulticastListener<T> {

    private val listeners = CopyOnWriteArrayList<T>()

    fun add(listener: T) {
        // addIfAbsent keeps duplicates out, so each listener is called once per invoke.
        listeners.addIfAbsent(listener)
    }

    fun remove(listener: T) {
        listeners.remove(listener)
    }

    operator fun invoke(block: T.(T) -> Unit) {
        listeners.forEach { it.block(it) }
    }
}
