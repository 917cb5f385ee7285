// Stand-in for Firebase In-App Messaging's message model (not served by Maven Central): the parts
// of a shown message that the app reads.
package com.google.firebase.inappmessaging.model

/**
 * Has no UNSUPPORTED value, unlike Firebase's MessageType.
 */
enum class MessageType { BANNER, MODAL, IMAGE_ONLY, CARD }

data class CampaignMetadata(val campaignId: String)

data class Button(val text: String)

/** What a tap on a message does: the button tapped (if any) and the URL it opens. */
data class Action(val actionUrl: String?, val button: Button? = null)

open class InAppMessage(val messageType: MessageType, val campaignMetadata: CampaignMetadata?)
