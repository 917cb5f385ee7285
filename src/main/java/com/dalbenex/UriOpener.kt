package com.dalbenex

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens links the shop web view does not show itself in the app that handles them.
 */
object UriOpener {

    fun open(uri: Uri, context: Context) {
        context.startActivity(Intent(Intent.ACTION_VIEW, uri))
    }
}
