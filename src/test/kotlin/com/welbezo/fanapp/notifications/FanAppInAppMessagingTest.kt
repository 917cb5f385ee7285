/*
 * Starts a Segment Analytics instance without the Segment destination, so events reach only
 * SegmentRecorder. It also attaches a java.util.logging handler to the InAppMessage logger. Then
 * addFirebaseInAppMessageListeners is registered, and two messages are driven through
 * FirebaseInAppMessaging.display and their callbacks. Impression, click and dismiss must each
 * become exactly one track event, carrying the message type, the campaign and the action. The
 * display error must produce no event, only one log record at a level that getRemoteLogLevelValues
 * lists.
 */
package com.welbezo.fanapp.notifications

import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks.InAppMessagingErrorReason
import com.google.firebase.inappmessaging.model.Action
import com.google.firebase.inappmessaging.model.Button
import com.google.firebase.inappmessaging.model.CampaignMetadata
import com.google.firebase.inappmessaging.model.InAppMessage
import com.google.firebase.inappmessaging.model.MessageType
import com.segment.analytics.kotlin.android.Analytics
import com.segment.analytics.kotlin.core.TrackEvent
import com.welbezo.fanapp.analytics.SegmentActivityTrackPlugin
import com.welbezo.fanapp.analytics.SegmentRecorder
import com.welbezo.fanapp.analytics.awaitStarted
import com.welbezo.fanapp.core.domain.log.getRemoteLogLevelValues
import java.util.concurrent.TimeUnit
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FanAppInAppMessagingTest {
    /**
     * Listeners live on the shared FirebaseInAppMessaging instance, so they are removed after each
     * test so that later tests do not see them.
     */
    @After
    fun removeListeners() = FirebaseInAppMessaging.getInstance().removeAllListeners()

    @Test
    fun impressionClickAndDismissAreTrackedAndADisplayErrorIsOnlyLoggedRemotely() {
        val app = RuntimeEnvironment.getApplication()
        val recorder = SegmentRecorder()
        // autoAddSegmentDestination = false keeps events inside the local pipeline; awaitStarted
        // is called before any message is shown.
        Analytics("write-key", app) { autoAddSegmentDestination = false }.apply {
            add(SegmentActivityTrackPlugin())
            add(recorder)
            awaitStarted()
        }
        val remote = mutableListOf<LogRecord>()
        // Captures every record logged under the InAppMessage class name, so the error check below
        // sees what the listener logged.
        Logger.getLogger(InAppMessage::class.java.name).addHandler(object : Handler() {
            override fun publish(record: LogRecord) { remote += record }
            override fun flush() {}
            override fun close() {}
        })

        // The listeners must be registered before display, or the callbacks below reach nothing.
        addFirebaseInAppMessageListeners(app)
        // The banner carries the campaign spring, and its impression, error and click run in that
        // order.
        FirebaseInAppMessaging.getInstance().display(InAppMessage(MessageType.BANNER, CampaignMetadata("spring"))).run {
            impressionDetected()
            displayErrorEncountered(InAppMessagingErrorReason.IMAGE_FETCH_ERROR)
            messageClicked(Action("http://127.0.0.1/shop", Button("Shop now")))
        }
        // The modal has no campaign, which tests how a null campaign is tracked.
        FirebaseInAppMessaging.getInstance().display(InAppMessage(MessageType.MODAL, null)).messageDismissed()

        // Polls exactly three track events, waiting up to 20 seconds each, and keys them by event
        // name; a null poll or a non-track event fails the cast.
        val events = List(3) { recorder.events.poll(20, TimeUnit.SECONDS) as TrackEvent }.associateBy { it.event }
        fun prop(event: String, key: String) = events.getValue(event).properties[key]
        assertEquals("BANNER", prop("inapp_message_impression", "message_type")?.jsonPrimitive?.content)
        assertEquals("spring", prop("inapp_message_impression", "campaign_id")?.jsonPrimitive?.content)
        assertEquals("http://127.0.0.1/shop", prop("inapp_message_click", "action_url")?.jsonPrimitive?.content)
        // action_button is the Button's toString, not only its text.
        assertEquals("Button(text=Shop now)", prop("inapp_message_click", "action_button")?.jsonPrimitive?.content)
        assertEquals("MODAL", prop("inapp_message_dismiss", "message_type")?.jsonPrimitive?.content)
        // A missing campaign is sent as JSON null rather than left out, so the property is
        // JsonNull and not a Kotlin null.
        assertEquals(JsonNull, prop("inapp_message_dismiss", "campaign_id"))
        // A fourth event within one second would mean the display error was tracked as well.
        assertNull(recorder.events.poll(1, TimeUnit.SECONDS))

        // single requires exactly one record at a remote level, and its message joins FIAM, the
        // campaign id and the error reason.
        val error = remote.single { it.level.intValue() in getRemoteLogLevelValues() }
        assertEquals("FIAM: spring IMAGE_FETCH_ERROR", error.message)
    }
}
