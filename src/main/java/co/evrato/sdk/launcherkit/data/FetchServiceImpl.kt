/*
 * Derives the embed URL from the core's remote options.
 */
package co.evrato.sdk.launcherkit.data

import co.evrato.sdk.common.extensions.URLExtensions.appendQuery
import co.evrato.sdk.core.Core
import java.net.URL

/** Finds the URL of a core's experience page. */
object FetchServiceImpl {

    /**
     * The project URL of the core's remote options, with the host (`h`) and project (`p`) the page
     * talks to. [completion] runs off the main thread.
     */
    fun getEmbedUrl(core: Core, completion: (Result<URL>) -> Unit) {
        core.requestRemoteOptions { result ->
            completion(result.mapCatching { options ->
                val url = options?.projectURL ?: throw IllegalStateException("No project URL for ${core.options.projectUUID}")
                // Project URL U with host H and project P becomes U with h=H and p=P appended; a
                // throw here also becomes a failure through mapCatching.
                url.appendQuery("h" to options.host).appendQuery("p" to options.projectUUID)
            })
        }
    }
}
