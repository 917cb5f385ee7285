// Stand-in for Firebase In-App Messaging's display callbacks (not served by Maven Central): what a
// shown message reports, handed on to the listeners of its [FirebaseInAppMessaging].
package com.google.firebase.inappmessaging

import com.google.firebase.inappmessaging.model.Action
import com.google.firebase.inappmessaging.model.InAppMessage

class FirebaseInAppMessagingDisplayCallbacks internal constructor(
    private val messaging: FirebaseInAppMessaging,
    private val inAppMessage: InAppMessage,
) {
    enum class InAppMessagingErrorReason {
        UNSPECIFIED_RENDER_ERROR,
        IMAGE_FETCH_ERROR,
        IMAGE_DISPLAY_ERROR,
        IMAGE_UNSUPPORTED_FORMAT,
    }

    fun impressionDetected() =
        synchronized(messaging) { messaging.impressionListeners.toList() }
            .forEach { it.impressionDetected(inAppMessage) }

    fun messageClicked(action: Action) =
        synchronized(messaging) { messaging.clickListeners.toList() }
            .forEach { it.messageClicked(inAppMessage, action) }

    /**
     * Takes no dismiss type and returns Unit here; Firebase's messageDismissed takes an
     * InAppMessagingDismissType and returns a Task, like its other callbacks.
     */
    fun messageDismissed() =
        synchronized(messaging) { messaging.dismissListeners.toList() }
            .forEach { it.messageDismissed(inAppMessage) }

    fun displayErrorEncountered(errorReason: InAppMessagingErrorReason) =
        synchronized(messaging) { messaging.errorListeners.toList() }
            .forEach { it.displayErrorEncountered(inAppMessage, errorReason) }
}
