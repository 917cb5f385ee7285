/*
 * A JUnit rule that starts the local gateway and games platform servers and then launches
 * FanAppActivity through a Compose test rule. It also gives tests helpers that read the screen and
 * drive it. RuleChain puts the servers outside the Compose rule, so they are up before the
 * activity starts and are shut down only after it finishes. screen() flattens every semantics text
 * into a list; runUntil polls against a 10 second limit, and waitFor, home, loadedUrl and signIn
 * build on it.
 */
package com.welbezo.fanapp.start

import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.test.ext.junit.rules.ActivityScenarioRule
import androidx.compose.ui.test.isRoot
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.welbezo.fanapp.FanAppActivity
import com.welbezo.fanapp.R
import java.io.File
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.junit.runner.Description
import org.junit.runners.model.Statement
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import server.GatewayStandIn
import standin.evrato.EvratoPlatformStandIn

/** A phone's screen, so that a feed shows more than its first card. */
const val PHONE = "w411dp-h891dp-xxhdpi"

/**
 * The fan app as Android starts it (the runner has made FanApplication from the manifest), with
 * FanAppActivity launched as the launcher launches it, against the stand-ins at the addresses the
 * resources name: the gateway on 127.0.0.1:8080 and the games platform on 127.0.0.1:8790 with the
 * project of `res/values/sdk.xml`. After the test Koin stops, as it does when the process ends.
 */
class FanAppStart(private val dataDir: File = File("stubs/server/data"), launch: Intent? = null) : TestRule {
    /**
     * Both are set in standIns.before, so reading them before the rule has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var gateway: GatewayStandIn
    lateinit var platform: EvratoPlatformStandIn

    /** FanAppActivity as the launcher launches it, or with [launch] (a link's intent, say). */
    val compose = if (launch == null) createAndroidComposeRule<FanAppActivity>() else {
        // With an intent, the Compose rule wraps an ActivityScenarioRule started from that intent.
        // The lambda gets the activity through onActivity, which runs the action on the main
        // thread and returns only after it has run, so the lateinit is set before it is read.
        AndroidComposeTestRule(ActivityScenarioRule<FanAppActivity>(launch)) { rule ->
            lateinit var activity: FanAppActivity
            rule.scenario.onActivity { activity = it }
            activity
        }
    }

    private val standIns = object : ExternalResource() {
        override fun before() {
            // The gateway starts first because the platform takes gateway::isLive as its check on
            // a token. The platform also reads its user from evrato_user.json in the same data
            // directory.
            gateway = GatewayStandIn(dataDir).start()
            platform = EvratoPlatformStandIn(PROJECT, 8790, gateway::isLive, File(dataDir, "evrato_user.json")).apply { trustItHere() }
        }

        override fun after() {
            // stopKoin clears Koin's global context; without this step a later start of the
            // application in the same JVM would find a context already started.
            stopKoin()
            gateway.stop()
            platform.close()
        }
    }

    override fun apply(base: Statement, description: Description): Statement =
        RuleChain.outerRule(standIns).around(compose).apply(base, description)

    /**
     * What the screen shows: the texts and descriptions of every Compose root (the activity's, then
     * each dialog window's), in drawing order.
     */
    fun screen(): List<String> {
        // Waiting for idle lets pending recomposition and layout finish, so the semantics read
        // below match what is drawn.
        compose.waitForIdle()
        val texts = mutableListOf<String>()
        fun SemanticsNode.walk() {
            config.getOrNull(SemanticsProperties.ContentDescription)?.let { texts += it }
            // A node adds its content descriptions first and then each of its texts, and its
            // children follow depth first; for example, a Close icon button with no text adds just
            // "Close".
            config.getOrNull(SemanticsProperties.Text)?.let { texts += it.map { text -> text.text } }
            children.forEach { it.walk() }
        }
        // The unmerged tree keeps texts that are merged into a clickable parent as separate
        // entries. isRoot matches the root of every window, so dialogs are included.
        compose.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().forEach { it.walk() }
        return texts
    }

    /** Runs the app until [result] gives a value (the network and the feed load meanwhile), and returns it. */
    private fun <T : Any> runUntil(missing: String, result: () -> T?): T {
        // Each turn waits for idle, evaluates result, and returns it if it is not null. Past the
        // deadline it fails with the current screen in the message; otherwise it sleeps 50 ms so
        // that work off the UI thread can progress. The check comes after the evaluation, so a
        // value that appears just at the deadline still counts.
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            compose.waitForIdle()
            result()?.let { return it }
            check(System.currentTimeMillis() < end) { "$missing; the screen shows ${screen()}" }
            Thread.sleep(50)
        }
    }

    /** Runs the app until the screen shows [text]. */
    fun waitFor(text: String) {
        // The match is against whole entries, not substrings: waitFor("Sign In") does not match an
        // entry "Sign In now".
        runUntil("\"$text\" not shown") { text.takeIf { it in screen() } }
    }

    /** Past the splash: welcome back's Continue, then the home. */
    fun home() {
        // The 2 second advance on the Compose main clock moves past the splash's delay; "Sign In"
        // in the header marks that the home has shown.
        compose.mainClock.advanceTimeBy(2_000)
        compose.onNodeWithText("Continue").performClick()
        waitFor("Sign In")
    }

    /** The web view on the screen, with the client that the app gave it. */
    fun webView(): WebView {
        fun View.find(): WebView? = this as? WebView
            ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).find() } }
        // A depth-first search from the decor view returns the first WebView found. The !! throws
        // NullPointerException when the screen has none.
        return compose.activity.window.decorView.find()!!
    }

    /**
     * Runs the app until the web view on the screen has loaded a page, and gives its URL: the game
     * launcher loads its page a moment after the tap, from the main looper or once the platform answers.
     */
    fun loadedUrl(): String = runUntil("no page loaded") { runCatching { shadowOf(webView()).lastLoadedUrl }.getOrNull() }

    /** A request of the page in [webView] that reaches its client, as the WebView reports it. */
    fun request(webView: WebView, url: String) {
        // The request is a main-frame GET redirect with no headers and no gesture, which is how a
        // redirect arrives at the page's client.
        val request = object : WebResourceRequest {
            override fun getUrl() = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // The client's shouldInterceptRequest is called directly and its result is ignored; what
        // counts is that the app's client reacts to the URL it is given.
        shadowOf(webView).webViewClient.shouldInterceptRequest(webView, request)
    }

    /** Signs in from the home's header: Sign In, the options' Sign in, the FanID page's redirect with [code]. */
    fun signIn(code: String) {
        compose.onNodeWithText("Sign In").performClick()
        waitFor("Sign in")
        compose.onNodeWithText("Sign in").performClick()
        compose.waitForIdle()
        // The redirect URI comes from the app's resources, with the code added as a query
        // parameter; for example, code fan-code-1 gives "<redirect uri>?code=fan-code-1".
        request(webView(), "${compose.activity.getString(R.string.fanapp_auth_redirect_uri)}?code=$code")
    }

    private companion object {
        const val PROJECT = "7c1e2f0a-5b8d-4e0c-9a51-2f6d3b8e4c17"
    }
}
