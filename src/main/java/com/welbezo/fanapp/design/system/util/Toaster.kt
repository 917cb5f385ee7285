/*
 * Shows short toasts from a context; rememberToaster ties one Toaster to the current composition's
 * context.
 */
package com.welbezo.fanapp.design.system.util

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

/** Shows short toasts. */
class Toaster(private val context: Context) {
    fun toast(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}

/** A [Toaster] for the current context. */
@Composable
fun rememberToaster(): Toaster {
    val context = LocalContext.current
    // Keyed on the context, so a new Toaster is made only when LocalContext changes.
    return remember(context) { Toaster(context) }
}
