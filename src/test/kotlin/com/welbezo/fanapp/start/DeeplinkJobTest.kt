package com.welbezo.fanapp.start

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import com.welbezo.fanapp.FanAppActivity
import com.welbezo.fanapp.FanApplication
import com.welbezo.fanapp.R
import com.welbezo.fanapp.home.emailverify.EmailVerifyUI
import com.welbezo.fanapp.home.scoresEventDetail.ScoresEventDetailUI
import com.welbezo.fanapp.navigation.Deeplink
import com.welbezo.fanapp.navigation.NavData
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.experimental.categories.Category
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.annotation.Config
import server.GatewayStandIn
import standin.evrato.EvratoPlatformStandIn

/**
 * A link of the app's scheme: at a cold start it opens the email verify sheet; while the app runs,
 * a link delivered to the activity opens the scores event detail sheet.
 */
@RunWith(AndroidStartRunner::class)
@Category(AppStart::class)
@Config(application = FanApplication::class, qualifiers = PHONE)
class DeeplinkJobTest {
    private lateinit var gateway: GatewayStandIn
    private lateinit var platform: EvratoPlatformStandIn
    private lateinit var scenario: ActivityScenario<FanAppActivity>

    /** The stand-ins as FanAppStart starts them. */
    private val standIns = object : ExternalResource() {
        override fun before() {
            gateway = GatewayStandIn(File("stubs/server/data")).start()
            val context = ApplicationProvider.getApplicationContext<FanApplication>()
            platform = EvratoPlatformStandIn(context.getString(R.string.evrato_projectId), 8790).apply { trustItHere() }
        }

        override fun after() {
            stopKoin()
            gateway.stop()
            platform.close()
        }
    }

    /** FanAppActivity launched as Android launches it for a link to the email verify sheet. */
    private val linkLaunch = object : ExternalResource() {
        override fun before() {
            scenario = ActivityScenario.launch(resolved(linkTo(EmailVerifyUI.NavTo().routeWithArgs)))
        }

        override fun after() = scenario.close()
    }

    private val compose = AndroidComposeTestRule(linkLaunch) { _ ->
        var activity: FanAppActivity? = null
        scenario.onActivity { activity = it }
        activity!!
    }

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(standIns).around(compose)

    /** A link of the app's scheme and first host to [route]. */
    private fun linkTo(route: String) = Uri.parse("${Deeplink.URIScheme.first()}${Deeplink.URIHosts.first()}/$route")

    /** The view intent of [link] as a browser sends it, resolved through the installed manifest. */
    private fun resolved(link: Uri): Intent {
        val intent = Intent(Intent.ACTION_VIEW, link).addCategory(Intent.CATEGORY_BROWSABLE)
        val context = ApplicationProvider.getApplicationContext<FanApplication>()
        val target = checkNotNull(context.packageManager.resolveActivity(intent, 0)) { "no activity takes $link" }.activityInfo
        return intent.setClassName(target.packageName, target.name)
    }

    /** What the screen shows: the texts and descriptions of the Compose tree, in drawing order. */
    private fun screen(): List<String> {
        compose.waitForIdle()
        val texts = mutableListOf<String>()
        fun SemanticsNode.walk() {
            config.getOrNull(SemanticsProperties.ContentDescription)?.let { texts += it }
            config.getOrNull(SemanticsProperties.Text)?.let { texts += it.map { text -> text.text } }
            children.forEach { it.walk() }
        }
        compose.onRoot(useUnmergedTree = true).fetchSemanticsNode().walk()
        return texts
    }

    private fun waitFor(text: String) {
        val end = System.currentTimeMillis() + 10_000
        while (text !in screen()) {
            check(System.currentTimeMillis() < end) { "\"$text\" not shown; the screen shows ${screen()}" }
            Thread.sleep(50)
        }
    }

    @Test
    fun aLinkAtAColdStartOpensEmailVerifyAndALinkWhileRunningOpensTheEvent() {
        compose.mainClock.advanceTimeBy(2_000)
        compose.onNodeWithText("Continue").performClick()
        waitFor("Check your email")
        println("Screen: ${screen()}")

        val event = ScoresEventDetailUI.NavTo(arrayOf(NavData.Arg(ScoresEventDetailUI.ARG_ID, "event-1", true)))
        val link = resolved(linkTo(event.routeWithArgs))
        compose.runOnUiThread { InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(compose.activity, link) }
        waitFor("DAL @ PHI")
        val sheet = screen()
        println("Screen: $sheet")
        assertTrue("Check your email" !in sheet)
    }
}
