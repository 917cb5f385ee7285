/*
 * The contract of every kit: a registration identifier, an optional load hook, and close.
 */
package co.evrato.sdk.common.interfaces

/** A kit that a Core registers under its [identifier]. */
interface EvratoKit {

    var identifier: String

    /** Runs once when the kit is registered, after configure for a [ConfigurableKit]. */
    fun load() {}

    fun close()
}
