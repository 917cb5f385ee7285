// Stand-in for Firebase In-App Messaging (firebase-inappmessaging is not served by Maven Central):
// the members the app calls. It fetches no campaigns; a message shown with [display] (by a test or
// the start command) reports its impression, click, dismiss and display error to the listeners.
package com.google.firebase.inappmessaging

import com.google.firebase.inappmessaging.model.Action
import com.google.firebase.inappmessaging.model.InAppMessage

fun interface FirebaseInAppMessagingDismissListener {
    fun messageDismissed(inAppMessage: InAppMessage)
}

fun interface FirebaseInAppMessagingDisplayErrorListener {
    fun displayErrorEncountered(
        inAppMessage: InAppMessage,
        errorReason: FirebaseInAppMessagingDisplayCallbacks.InAppMessagingErrorReason,
    )
}

fun interface FirebaseInAppMessagingImpressionListener {
    fun impressionDetected(inAppMessage: InAppMessage)
}

fun interface FirebaseInAppMessagingClickListener {
    fun messageClicked(inAppMessage: InAppMessage, action: Action)
}

class FirebaseInAppMessaging private constructor() {
    internal val dismissListeners = mutableListOf<FirebaseInAppMessagingDismissListener>()
    internal val errorListeners = mutableListOf<FirebaseInAppMessagingDisplayErrorListener>()
    internal val impressionListeners = mutableListOf<FirebaseInAppMessagingImpressionListener>()
    internal val clickListeners = mutableListOf<FirebaseInAppMessagingClickListener>()

    @Synchronized
    fun addDismissListener(listener: FirebaseInAppMessagingDismissListener) {
        dismissListeners += listener
    }

    @Synchronized
    fun addDisplayErrorListener(listener: FirebaseInAppMessagingDisplayErrorListener) {
        errorListeners += listener
    }

    @Synchronized
    fun addImpressionListener(listener: FirebaseInAppMessagingImpressionListener) {
        impressionListeners += listener
    }

    @Synchronized
    fun addClickListener(listener: FirebaseInAppMessagingClickListener) {
        clickListeners += listener
    }

    @Synchronized
    fun removeAllListeners() {
        dismissListeners.clear()
        errorListeners.clear()
        impressionListeners.clear()
        clickListeners.clear()
    }

    /** Shows [inAppMessage]; what the user does with it goes through the returned callbacks. */
    fun display(inAppMessage: InAppMessage) = FirebaseInAppMessagingDisplayCallbacks(this, inAppMessage)

    companion object {
        private val instance = FirebaseInAppMessaging()

        // Returns the one instance without any Firebase setup, whereas the real getInstance needs
        // the default FirebaseApp to be initialized first.
        @JvmStatic
        fun getInstance(): FirebaseInAppMessaging = instance
    }
}
