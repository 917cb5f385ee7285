/*
 * Lets a Compose DisposableEffect remove the given new-intent consumer from the activity when the
 * effect is disposed.
 */
package com.welbezo.fanapp

import android.content.Intent
import androidx.compose.runtime.DisposableEffectResult
import androidx.core.util.Consumer

class NewIntentListenerDisposable(
    private val activity: FanAppActivity,
    private val consumer: Consumer<Intent>) : DisposableEffectResult {
    override fun dispose() {
        activity.removeOnNewIntentListener(consumer);
    }

}
