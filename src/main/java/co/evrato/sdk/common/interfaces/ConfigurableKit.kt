/*
 * Kits that take their options from a ConfigurationProvider through configure.
 */
package co.evrato.sdk.common.interfaces

/** A kit that reads its Core's options when it is registered. */
interface ConfigurableKit : EvratoKit {

    fun configure(configurator: ConfigurationProvider)
}
