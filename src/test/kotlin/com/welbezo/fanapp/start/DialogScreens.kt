package com.welbezo.fanapp.start

import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.isRoot

/**
 * What the screen shows with its dialogs: the texts and descriptions of every Compose root (the
 * activity's, then each dialog window's), in drawing order. [FanAppStart.screen] reads one root.
 */
internal fun FanAppStart.screens(): List<String> {
    compose.waitForIdle()
    val texts = mutableListOf<String>()
    fun SemanticsNode.walk() {
        config.getOrNull(SemanticsProperties.ContentDescription)?.let { texts += it }
        config.getOrNull(SemanticsProperties.Text)?.let { texts += it.map { text -> text.text } }
        children.forEach { it.walk() }
    }
    compose.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().forEach { it.walk() }
    return texts
}

/** Runs the app until a root of the screen (a dialog's too) shows [text]. */
internal fun FanAppStart.waitForOnScreens(text: String) {
    val end = System.currentTimeMillis() + 10_000
    while (text !in screens()) {
        check(System.currentTimeMillis() < end) { "\"$text\" not shown; the screen shows ${screens()}" }
        Thread.sleep(50)
    }
}
