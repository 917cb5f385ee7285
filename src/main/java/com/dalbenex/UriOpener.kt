/*
 * Opens the URI with an ACTION_VIEW intent started from the given context. If no installed app can
 * handle it, nothing happens.
 */
package com.dalbenex

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens links the shop web view does not show itself in the app that handles them.
 */
object UriOpener {

    fun open(uri: Uri, context: Context) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: ActivityNotFoundException) {
            // No installed app handles this link; leave it unopened.
        }
    }
}
