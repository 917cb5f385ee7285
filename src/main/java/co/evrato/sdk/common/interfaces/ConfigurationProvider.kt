/*
 * Exposes the Core's local options and fetches remote ones, which may be null, by callback or by
 * suspending.
 */
package co.evrato.sdk.common.interfaces

import co.evrato.sdk.common.models.Options

/** Gives kits the options of their Core, local and remote. */
interface ConfigurationProvider {

    val configuration: Options

    fun requestRemoteOptions(completion: (Result<Options?>) -> Unit)

    suspend fun requestRemoteOptions(): Options?
}
