/*
 * Drives ExperienceView under Robolectric: loading its URL, showing the error view, and traffic
 * over its JavaScript bridge. The helpers stand in for the page. post calls the evratoSdk
 * interface's postMessage with a JSON message and then runs the main looper. Replies the view
 * sends back are read from the shadow WebView's last evaluated JavaScript. await polls until a
 * loading result appears.
 */
package co.evrato.sdk.launcherkit

import android.content.Context
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import co.evrato.identifykit.IdentifyKit
import co.evrato.sdk.common.EvratoSdkError
import co.evrato.sdk.common.interfaces.IdentifyKitListener
import co.evrato.sdk.common.models.Credentials
import co.evrato.sdk.core.Core
import co.evrato.sdk.launcherkit.comm.CommunicationBridge
import co.evrato.sdk.launcherkit.model.Message
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWebView
import standin.evrato.EvratoPlatformStandIn
import java.net.URL
import java.util.concurrent.TimeoutException

@RunWith(RobolectricTestRunner::class)
class ExperienceViewTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val project = "project-x"

    /**
     * Runs the main looper and checks value up to 500 times, sleeping 20 ms between tries (at
     * least 10 s in all). It returns the first non-null value and otherwise fails.
     */
    private fun <T> await(value: () -> T?): T {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    /** Posts to the web view run once it is in a window, as in an app. */
    private fun ExperienceView.attached() = apply {
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContentView(this)
    }

    /**
     * The WebView is always the view's first child; the error overlay is the second.
     */
    private val ExperienceView.web: ShadowWebView get() = shadowOf(getChildAt(0) as WebView)

    /**
     * The id defaults to the action, so each test message is told apart only where a test passes
     * an id.
     */
    private fun ExperienceView.post(type: String, source: String, action: String, payload: String = "{}", id: String = action) {
        (web.getJavascriptInterface("evratoSdk") as CommunicationBridge)
            .postMessage("""{"id":"$id","type":"$type","source":"$source","action":"$action","payload":$payload}""")
        // Idling runs whatever the bridge posted to the main thread before the caller checks.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun launcherLoadsTheProjectEmbedUrlWithItsQuery() {
        EvratoPlatformStandIn(project).use { platform ->
            platform.trustItHere()
            Core.configure(context, host = platform.host, projectId = project, name = "launch")
            val configuration = ExperienceConfiguration(eventId = "ev1", parameters = hashMapOf("theme" to "dark", "e" to "other"))
            // No request URL is given here, so the view must fetch the embed URL from the platform
            // before it loads.
            val view = Launcher.from(Core.core("launch")).getExperience(context, configuration)

            val url = await { view.web.lastLoadedUrl }
            val bridgeId = (view.web.getJavascriptInterface("evratoSdk") as CommunicationBridge).bridgeId
            // The expected URL holds e=ev1 from eventId and theme=dark, but not the parameters'
            // own e=other: eventId's e wins and the duplicate key is dropped.
            assertEquals(
                "https://${platform.host}/experience/?h=${platform.host}&p=$project&micBridgeId=$bridgeId&micHideHeaderAndFooter=1&e=ev1&theme=dark",
                url
            )
        }
    }

    @Test
    fun aFailedEmbedUrlShowsTheErrorView() {
        EvratoPlatformStandIn(project).use { platform ->
            platform.trustItHere()
            Core.configure(context, host = platform.host, projectId = "unknown", name = "unknown")
            var failure: EvratoSdkError? = null
            val view = ExperienceView(context, Core.core("unknown"), ExperienceConfiguration())
            view.listener = object : ExperienceViewListener {
                override fun onFailLoading(view: ExperienceView, error: EvratoSdkError) { failure = error }
            }
            // loadRequest starts the fetch; its failure reaches onFailLoading.
            view.loadRequest()

            assertTrue(await { failure }.toString().contains("ERROR_FETCHING_EMBED_URL"))
            assertEquals(ExperienceViewState.ERROR, view.state)
            // The second child is the error overlay, shown with its refresh button.
            val overlay = view.getChildAt(1) as FrameLayout
            assertEquals(View.VISIBLE, overlay.visibility)
            assertTrue(overlay.findViewById<View>(R.id.launcher_refresh) != null)
        }
    }

    @Test
    fun pageMessagesReachTheListenerStorageAndIdentify() {
        Core.configure(context, host = "127.0.0.1:9", projectId = project, name = "bridge")
        val core = Core.core("bridge")
        val view = Launcher.from(core).getExperience(context, ExperienceConfiguration(), URL("https://127.0.0.1:9/experience/")).attached()
        val events = mutableListOf<String>()
        view.listener = object : ExperienceViewListener {
            override fun onMessage(view: ExperienceView, message: Message) { events.add("${message.action}${message.payload}") }
            override fun onUILoaded(view: ExperienceView) { events.add("uiLoaded") }
        }
        // The view answers login messages and credentials requests through this IdentifyKit.
        view.identify = IdentifyKit.from(core).apply {
            credentials = Credentials("t-9")
            add(object : IdentifyKitListener {
                override fun onLoginRequestedByExperience() { events.add("login") }
            })
        }

        view.post("message", "user", "quitGame", """{"level":"2"}""")
        view.post("message", "sdk", "login")
        view.post("message", "sdk", "uiLoaded")
        // A user message reaches onMessage with its payload as a map, printed as {level=2}. The
        // sdk login and uiLoaded messages go only to the IdentifyKit listener and onUILoaded. They
        // do not reach onMessage, so the list holds exactly these three entries in the order sent.
        assertEquals(listOf("quitGame{level=2}", "login", "uiLoaded"), events)
        assertEquals(ExperienceViewState.LOADED, view.state)

        view.post("request", "sdk", "storageWrite", """{"key":"k","value":"v"}""")
        view.post("request", "sdk", "storageRead", """{"key":"k"}""", id = "r1")
        // A storage read is answered as a response with the request's id r1, result success and
        // the value written just before.
        assertTrue(view.web.lastEvaluatedJavascript.contains(""""id":"r1","type":"response","source":"sdk","action":"storageRead","payload":{"key":"k","result":"success","value":"v"}"""))
        view.post("request", "sdk", "storageRead", """{"key":"gone"}""")
        // A key that was never written reads back as failure.
        assertTrue(view.web.lastEvaluatedJavascript.contains(""""result":"failure""""))
        view.post("request", "sdk", "credentials")
        // The credentials request is answered with the token of the kit's current credentials,
        // t-9.
        assertTrue(view.web.lastEvaluatedJavascript.contains(""""payload":{"token":"t-9"}"""))
    }

    @Test
    fun requestsGetThePageResponseOrTimeOut() {
        Core.configure(context, host = "127.0.0.1:9", projectId = project, name = "requests")
        val view = Launcher.from(Core.core("requests")).getExperience(context, ExperienceConfiguration(), URL("https://127.0.0.1:9/experience/")).attached()
        val results = mutableListOf<Result<Map<String, Any>>>()

        view.sendRequest("permissions", mapOf("canBet" to true), 1_000) { results.add(it) }
        shadowOf(Looper.getMainLooper()).idle()
        // sendRequest makes up the request id, so it is read back from the request written into
        // the page.
        val id = Regex(""""id":"([^"]+)","type":"request"""").find(view.web.lastEvaluatedJavascript)!!.groupValues[1]
        // A response with that id completes the first request with its payload map.
        view.post("response", "user", "permissions", """{"ok":"yes"}""", id = id)
        view.sendRequest("slow", mapOf(), 1_000) { results.add(it) }
        // The second request is never answered. Moving the looper clock 2 s past its 1 000 ms
        // timeout ends it with a TimeoutException.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))

        assertEquals(mapOf("ok" to "yes"), results[0].getOrThrow())
        assertTrue(results[1].exceptionOrNull() is TimeoutException)
        // Exactly two results show the answered request was not also failed by its own timeout.
        assertEquals(2, results.size)
    }
}
