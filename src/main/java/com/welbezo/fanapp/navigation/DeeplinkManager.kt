/*
 * Logs incoming deep link uris and launch intent extras. It reports analytics events for
 * app-scheme links and for notification taps found in the extras, with event names and keys taken
 * from string resources.
 */
package com.welbezo.fanapp.navigation

import android.net.Uri
import android.os.Bundle

import com.welbezo.fanapp.R
import com.welbezo.fanapp.analytics.trackEvent
import com.welbezo.fanapp.core.domain.log.logDebug
import com.welbezo.fanapp.kotlin.data.session.SessionRepository
import com.welbezo.fanapp.navigation.Deeplink.isFanAppSchema
import com.welbezo.fanapp.utils.ResourceManager

class DeeplinkManager(
    private val sessionRepository: SessionRepository,
    private val resourceManager: ResourceManager,
) {

    fun handleDeeplinkIntent(uri: Uri): Boolean {
        logDebug("App Opened with Intent Data $uri")

        // Only uris whose scheme matches the app scheme are tracked.
        if (uri.isFanAppSchema()) {
            trackEvent(
                resourceManager.getString(R.string.track_deeplink_event),
                mapOf(resourceManager.getString(R.string.track_deeplink_url) to uri.toString())
            )
        }

        return false
    }

    fun handleIntentBundle(bundle: Bundle) {


        // Keys are trimmed first, so if two keys trim to the same text, the later one in iteration
        // order wins.
        val bundleMap: Map<String, Any?> =
            bundle.keySet().associate {
                it.trim() to bundle[it]
            }
        logDebug("Intent bundle ${bundleMap.entries.joinToString(" ")}")

        // Is from Firebase Cloud Messaging
        if (bundleMap.containsKey("google.message_id")) {
            val notificationKey = resourceManager.getString(R.string.track_notification_label)
            val notificationEvent = resourceManager.getString(R.string.track_notification_push_notification_click)
            // The label string is used both as the event parameter name and as the extras key
            // looked up, and a missing key is sent as null.
            trackEvent(notificationEvent, mutableMapOf(notificationKey to bundleMap[notificationKey]))
        }
    }
}
