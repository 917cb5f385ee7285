package com.welbezo.fanapp.start

import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onRoot
import com.welbezo.fanapp.FanAppActivity
import java.io.File
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.junit.runner.Description
import org.junit.runners.model.Statement
import org.koin.core.context.stopKoin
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
class FanAppStart(private val dataDir: File = File("stubs/server/data")) : TestRule {
    lateinit var gateway: GatewayStandIn
    lateinit var platform: EvratoPlatformStandIn
    val compose = createAndroidComposeRule<FanAppActivity>()

    private val standIns = object : ExternalResource() {
        override fun before() {
            gateway = GatewayStandIn(dataDir).start()
            platform = EvratoPlatformStandIn(PROJECT, 8790).apply { trustItHere() }
        }

        override fun after() {
            stopKoin()
            gateway.stop()
            platform.close()
        }
    }

    override fun apply(base: Statement, description: Description): Statement =
        RuleChain.outerRule(standIns).around(compose).apply(base, description)

    /** What the screen shows: the texts and descriptions of the Compose tree, in drawing order. */
    fun screen(): List<String> {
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

    /** Runs the app until the screen shows [text] (the network and the feed load meanwhile). */
    fun waitFor(text: String) {
        val end = System.currentTimeMillis() + 10_000
        while (text !in screen()) {
            check(System.currentTimeMillis() < end) { "\"$text\" not shown; the screen shows ${screen()}" }
            Thread.sleep(50)
        }
    }

    private companion object {
        const val PROJECT = "7c1e2f0a-5b8d-4e0c-9a51-2f6d3b8e4c17"
    }
}
