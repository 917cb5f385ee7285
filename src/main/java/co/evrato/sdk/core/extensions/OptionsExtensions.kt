/*
 * Loads Options from an app asset through Gson.
 */
package co.evrato.sdk.core.extensions

import android.content.Context
import co.evrato.sdk.common.models.Options
import com.google.gson.Gson

/**
 * Options from the JSON asset [file] (`{"host": …, "projectUUID": …}`), or null when it is missing
 * or unreadable.
 */
fun Options.Companion.jsonConfiguration(context: Context, file: String): Options? =
    runCatching {
        // Any failure, such as a missing file or bad JSON, is caught by runCatching and becomes
        // null.
        context.assets.open(file).bufferedReader().use { Gson().fromJson(it, Options::class.java) }
    }.getOrNull()
