/*
 * A java.util.logging handler that takes the records the root logger passes on. Debug builds print
 * records, with any stack trace, to logcat. Other builds send only the levels chosen by
 * logRemotely to Datadog logs and Crashlytics, and raise a RUM error for WARN and above.
 * initialize installs it and replaces the root logger's other handlers.
 */
package com.welbezo.fanapp.utils

import android.content.Context
import android.util.Log

import com.welbezo.fanapp.core.domain.log.FanLogLevel
import com.welbezo.fanapp.core.ui.extension.isDebugBuild
import com.datadog.android.Datadog
import com.datadog.android.log.Logger
import com.datadog.android.rum.GlobalRumMonitor
import com.datadog.android.rum.RumErrorSource
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase

import java.util.logging.Handler
import java.util.logging.LogManager
import java.util.logging.LogRecord

class FanLog(context: Context): Handler() {
    /**
     * Read once at construction, so the choice between the debug and remote paths is fixed for the
     * handler's life.
     */
    private val debugBuild = context.isDebugBuild
    /**
     * Stays null until Datadog is initialized; publish retries creating it on each record while it
     * is null.
     */
    private var datadogLogger: Logger? = null

    init {
        initDatadog()
    }
    private fun initDatadog() {
        if (Datadog.isInitialized()) {
            datadogLogger =
                Logger
                    .Builder()
                    .setNetworkInfoEnabled(true)
                    .setRemoteSampleRate(100f)
                    .setBundleWithRumEnabled(true)
                    .setBundleWithTraceEnabled(true)
                    .setName("FanappAndroid")
                    .build()

            datadogLogger?.apply {
                addTag("build_type", "release")
                addTag("variant_flavor", "production")
                // Build type, flavor and version are fixed literals and are not read from the
                // running app.
                addAttribute("version_code", 24070519)
                addAttribute("version_name", "1.0.27")
            }
        }
    }

    override fun publish(record: LogRecord?) {
        if (record == null) return

        if (datadogLogger == null) {
            initDatadog()
        }

        try {
            if (debugBuild) {
                var message = record.message ?: ""

                // A record with neither a message nor a throwable prints nothing.
                if (message.isEmpty() && record.thrown == null) return

                // With only a throwable, its stack trace becomes the message; with both, the trace
                // is appended after a newline.
                if (message.isEmpty() && record.thrown != null) {
                    message = Log.getStackTraceString(record.thrown)
                } else if (record.thrown != null) {
                    message = message + "\n" +
                            Log.getStackTraceString(record.thrown)
                }

                Log.println(
                    record.toAndroidPriority,
                    record.loggerName,
                    message
                )
            } else {
                if (record.logRemotely) {
                    // Sent only for the remote levels; with no Datadog logger this call is
                    // skipped, but Crashlytics still receives the record.
                    datadogLogger?.log(
                        priority = record.toAndroidPriority,
                        message = record.message,
                        throwable = record.thrown
                    )

                    record.thrown?.let {
                        Firebase.crashlytics.recordException(it)
                    }

                    record.message?.let {
                        Firebase.crashlytics.log(it)
                    }


                    // Send the error to Datadog
                    if (record.toAndroidPriority >= Log.WARN) {
                        GlobalRumMonitor.get().addError(
                            message = record.message,
                            source = RumErrorSource.LOGGER,
                            throwable = record.thrown,
                            attributes = mapOf("record_priority" to record.level.name)
                        )
                    }
                }
            }
        } catch (t: Throwable) {
            // Failures while logging are ignored.
        }
    }

    /**
     * Records are written as they arrive, so there is nothing to flush or release.
     */
    override fun flush() { }

    override fun close() { }

    /**
     * Filtering is left to the root logger's level.
     */
    override fun isLoggable(record: LogRecord?): Boolean {
        return true
    }

    companion object {
        fun initialize(context: Context) {
            // Removes every handler the root logger has, so this handler is its only output, then
            // sets the logger's level to Debug.
            val rootLogger = LogManager.getLogManager().getLogger("")
            rootLogger.handlers.forEach {
                rootLogger.removeHandler(it)
            }
            rootLogger.addHandler(FanLog(context))
            rootLogger.level = FanLogLevel.Debug
        }
    }
}
