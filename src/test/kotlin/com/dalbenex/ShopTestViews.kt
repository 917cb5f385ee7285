/*
 * Helpers for the shop tests: one finds the activity's web view, the other waits on a condition
 * while Robolectric's main looper is pumped.
 */
package com.dalbenex

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import org.robolectric.Shadows.shadowOf

/** The shop web view in [this] activity's view tree. */
fun Activity.shopWebView(): WebView {
    // Searches depth-first and returns the first WebView in child order.
    fun View.find(): WebView? = this as? WebView
        ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).find() } }
    // The !! throws if the tree holds no web view.
    return window.decorView.find()!!
}

/** Runs the main looper until [condition] holds (background work such as DataStore's goes on meanwhile). */
fun waitUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        // Each round runs whatever is queued on the main looper, then sleeps so background threads
        // can progress; after 10 seconds the check fails the test.
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}
