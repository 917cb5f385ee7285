/*
 * Checks FanLog's two outputs: the logcat lines written in a debuggable build, and the
 * java.util.logging records that carry the remote flag and an Android priority. Source only
 * supplies a class whose name serves as both the logcat tag and the logger name, so records can be
 * picked out by that name. The first test needs the debuggable flag set before FanLog.initialize.
 * The second attaches a Handler to the logger and removes it in a finally block so that it does
 * not outlive the test.
 */
package com.welbezo.fanapp.utils

import android.content.pm.ApplicationInfo
import android.util.Log
import com.welbezo.fanapp.core.domain.log.FanLogLevel
import com.welbezo.fanapp.core.domain.log.logDebug
import com.welbezo.fanapp.core.domain.log.logErrorRemotely
import com.welbezo.fanapp.core.domain.log.logInfoRemotely
import com.welbezo.fanapp.core.domain.log.logWarnRemotely
import java.util.logging.Level
import java.util.logging.LogRecord
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class FanLogTest {
    private class Source

    @Test
    fun debugBuildWritesEachLogCallToLogcatAtItsPriority() {
        val app = RuntimeEnvironment.getApplication()
        // Sets FLAG_DEBUGGABLE on the test application before initialize, so FanLog takes the
        // debug path that writes to logcat.
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        FanLog.initialize(app)
        val source = Source()

        source.logDebug("loaded")
        source.logInfoRemotely("signed in")
        source.logWarnRemotely(message = "slow", additionalMessage = "scores")
        source.logErrorRemotely(IllegalStateException("boom"), "FAILED")

        // Keeps only the first line of each message, so anything written after it, such as a stack
        // trace, does not affect the comparison. The warn entry shows message and
        // additionalMessage joined by a space.
        val logs = ShadowLog.getLogsForTag(Source::class.java.name).map { it.type to it.msg.lineSequence().first() }
        assertEquals(
            listOf(Log.DEBUG to "loaded", Log.INFO to "signed in", Log.WARN to "slow scores", Log.ERROR to "FAILED"),
            logs
        )
    }

    @Test
    fun onlyTheRemoteLevelsAreSentRemotelyAndEachLevelKeepsItsPriority() {
        // A bare LogRecord at the given level, so the logRemotely and toAndroidPriority extensions
        // can be read without a logging call.
        fun record(level: Level) = LogRecord(level, "m")
        val local = listOf(FanLogLevel.Debug, FanLogLevel.Info, FanLogLevel.Warn, FanLogLevel.Error)
        // Records at the plain FanLogLevel values are not marked for remote sending. The level
        // name is used as the failure message.
        local.forEach { assertFalse(it.name, record(it).logRemotely) }

        val remote = mutableListOf<LogRecord>()
        val handler = object : java.util.logging.Handler() {
            // Collects every record the logger publishes, which here are the three remote calls
            // below.
            override fun publish(record: LogRecord) { remote += record }
            override fun flush() {}
            override fun close() {}
        }
        val logger = java.util.logging.Logger.getLogger(Source::class.java.name)
        logger.addHandler(handler)
        try {
            Source().run {
                logInfoRemotely("i")
                logWarnRemotely(RuntimeException("x"), "w")
                logErrorRemotely(null, "e")
            }
        } finally {
            // Loggers are shared by name across the JVM, so the handler is removed even if one of
            // the calls throws.
            logger.removeHandler(handler)
        }
        assertTrue(remote.all { it.logRemotely })
        assertEquals(listOf(Log.INFO, Log.WARN, Log.ERROR), remote.map { it.toAndroidPriority })

        assertEquals(Log.ASSERT, record(FanLogLevel.Assert).toAndroidPriority)
        assertEquals(Log.VERBOSE, record(FanLogLevel.Verbose).toAndroidPriority)
        // A standard java.util.logging level also gets a priority: FINEST maps to VERBOSE.
        assertEquals(Log.VERBOSE, record(Level.FINEST).toAndroidPriority)
    }
}
