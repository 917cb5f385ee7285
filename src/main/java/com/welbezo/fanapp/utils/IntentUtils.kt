package com.welbezo.fanapp.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.welbezo.fanapp.core.domain.log.logWarnRemotely

/** Starts [intent]; from a non-Activity context it gets a task of its own. */
fun Context.sendIntent(intent: Intent) {
    if (this !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
}

/** Opens the URI in the app that handles it (browser, store, sportsbook); logs when there is none. */
fun Uri.handleExternalUriIntent(context: Context) {
    try {
        context.sendIntent(Intent(Intent.ACTION_VIEW, this))
    } catch (e: ActivityNotFoundException) {
        logWarnRemotely(e, "No app to open $this")
    }
}
