/*
 * Fetches remote Options, either by callback on a new thread or by suspending on the IO
 * dispatcher; both paths share load.
 */
package co.evrato.sdk.core.utility

import co.evrato.sdk.common.extensions.StringExtensions.toURL
import co.evrato.sdk.common.models.Options
import co.evrato.sdk.core.Core
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.concurrent.thread

/**
 * Fetches the platform options of a core's project: from its project URL when it was configured
 * with one, else from `<host>/projects/<projectUUID>`.
 */
class FetchService(private val core: Core) {

    fun requestOptions(completion: (Result<Options?>) -> Unit) {
        // Network and parse errors reach the completion as a failure, and the completion runs on
        // that new thread.
        thread { completion(runCatching { load() }) }
    }

    suspend fun requestOptions(): Options? = withContext(Dispatchers.IO) { load() }

    private fun load(): Options? {
        val options = core.options
        // A configured projectURL wins over the URL built from the host and project UUID.
        val url = options.projectURL ?: "${options.host}/projects/${options.projectUUID}".toURL()
        return Gson().fromJson(url.readText(), Options::class.java)
    }
}
