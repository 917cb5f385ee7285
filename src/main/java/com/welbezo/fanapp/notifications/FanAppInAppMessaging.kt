/*
 * Registers Firebase In-App Messaging listeners on the shared singleton and sends each callback to
 * a private handler that writes a debug log line. For dismiss, impression and click, the handler
 * also sends an analytics event whose name and keys come from string resources. Each event carries
 * the message type and campaign id, and clicks add the action URL and button. Display errors
 * produce no analytics event and go only to the remote warning log. Nothing here runs until
 * addFirebaseInAppMessageListeners is called with a context.
 */
package com.welbezo.fanapp.notifications

import android.content.Context
import com.welbezo.fanapp.R
import com.welbezo.fanapp.analytics.trackEvent
import com.welbezo.fanapp.core.domain.log.logDebug
import com.welbezo.fanapp.core.domain.log.logWarnRemotely
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks
import com.google.firebase.inappmessaging.model.Action
import com.google.firebase.inappmessaging.model.InAppMessage
import kotlin.collections.mapOf

/**
 * Add event listeners for all Firebase in-app messages.
 */
fun addFirebaseInAppMessageListeners(context: Context) {
    // getInstance returns the app-wide instance, so every listener added here keeps the given
    // context for as long as it stays registered.
    FirebaseInAppMessaging.getInstance().apply {
        addDismissListener { inAppMessage -> trackDismiss(context, inAppMessage) }
        addDisplayErrorListener { inAppMessage, errorReason -> logDisplayError(inAppMessage, errorReason) }
        addImpressionListener { inAppMessage -> trackImpression(context, inAppMessage) }
        addClickListener { inAppMessage, action -> trackClick(context, inAppMessage, action) }
    }
}

private fun trackDismiss(context: Context, inAppMessage: InAppMessage) {
    // Builds a label such as "MODAL 123" from the type and campaign id; when campaignMetadata is
    // null the safe call yields null and the template prints the word "null".
    val messageId = "${inAppMessage.messageType} ${inAppMessage.campaignMetadata?.campaignId}"
    inAppMessage.logDebug("FIAM: Dismiss $messageId")
    // The campaign id value in the map is null when campaignMetadata is null, while the type
    // always goes through toString and so is never null.
    trackEvent(
            context.getString(R.string.track_inapp_message_dismiss),
            mapOf(
                    context.getString(R.string.track_inapp_message_message_type) to inAppMessage.messageType.toString(),
                    context.getString(R.string.track_inapp_message_campaign_id) to inAppMessage.campaignMetadata?.campaignId,
            ),
    )
}

private fun logDisplayError(
        inAppMessage: InAppMessage,
        errorReason: FirebaseInAppMessagingDisplayCallbacks.InAppMessagingErrorReason,
) {
    // The reason enum is only turned into text and appended after the campaign id (or "null"), so
    // a display error creates no analytics event.
    inAppMessage.logWarnRemotely(additionalMessage = "FIAM: ${inAppMessage.campaignMetadata?.campaignId} $errorReason")
}

private fun trackImpression(context: Context, inAppMessage: InAppMessage) {
    // Same label format as the dismiss handler, so debug lines for one message can be matched
    // across its callbacks.
    val messageId = "${inAppMessage.messageType} ${inAppMessage.campaignMetadata?.campaignId}"
    inAppMessage.logDebug("FIAM: Impression $messageId")
    trackEvent(
            context.getString(R.string.track_inapp_message_impression),
            mapOf(
                    context.getString(R.string.track_inapp_message_message_type) to inAppMessage.messageType.toString(),
                    context.getString(R.string.track_inapp_message_campaign_id) to inAppMessage.campaignMetadata?.campaignId,
            ),
    )
}

private fun trackClick(
        context: Context,
        inAppMessage: InAppMessage,
        action: Action,
) {
    val messageId = "${inAppMessage.messageType} ${inAppMessage.campaignMetadata?.campaignId}"
    // Both button and actionUrl may be null, in which case each prints as "null" in the debug
    // line.
    inAppMessage.logDebug("FIAM: Click $messageId ${action.button} ${action.actionUrl}")
    // A click sends two more keys than the other events; actionUrl is passed as it is and the
    // button goes through a null-safe toString, so both values in the map can be null.
    trackEvent(
            context.getString(R.string.track_inapp_message_click),
            mapOf(
                    context.getString(R.string.track_inapp_message_message_type) to inAppMessage.messageType.toString(),
                    context.getString(R.string.track_inapp_message_campaign_id) to inAppMessage.campaignMetadata?.campaignId,
                    context.getString(R.string.track_inapp_message_action_url) to action.actionUrl,
                    context.getString(R.string.track_inapp_message_action_button) to action.button?.toString(),
            ),
    )
}
