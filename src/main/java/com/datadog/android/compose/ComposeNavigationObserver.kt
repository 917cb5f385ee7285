package com.datadog.android.compose

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * [LifecycleEventObserver] whose resume and pause handling is not available:
 * both events fail with a [NullPointerException].
 */
internal class ComposeNavigationObserver : LifecycleEventObserver {
    /**
     * Any other lifecycle event is ignored; only resume and pause reach the throwing branches.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            // Throws a NullPointerException, matching the class contract.
            throw NullPointerException()
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            throw NullPointerException()
        }
    }

    companion object {
    }
}
