// Stand-in for Datadog's Android logs library 2.x (com.datadoghq:dd-sdk-android-logs, whose 2.x
// line is not served): the calls the app makes. It sends nothing: each log goes to logcat under the
// logger's name, with its tags and attributes.
package com.datadog.android.log

import android.util.Log

class Logger private constructor(private val name: String) {
    private val tags = mutableMapOf<String, String>()
    private val attributes = mutableMapOf<String, Any?>()

    fun addTag(key: String, value: String) {
        tags[key] = value
    }

    fun addAttribute(key: String, value: Int) {
        attributes[key] = value
    }

    fun addAttribute(key: String, value: String?) {
        attributes[key] = value
    }

    fun log(priority: Int, message: String?, throwable: Throwable? = null, attributes: Map<String, Any?> = emptyMap()) {
        if (!Logs.isEnabled()) return
        val text = listOfNotNull(message, throwable?.let { Log.getStackTraceString(it) }).joinToString("\n")
        Log.println(priority, name, "$text ${tags + this.attributes + attributes}")
    }

    class Builder {
        private var name = "Datadog"
        fun setNetworkInfoEnabled(enabled: Boolean) = this
        /**
         * The rate is ignored here and every call reaches logcat, whereas Datadog's builder uses
         * it to sample which logs are sent.
         */
        fun setRemoteSampleRate(sampleRate: Float) = this
        fun setBundleWithRumEnabled(enabled: Boolean) = this
        fun setBundleWithTraceEnabled(enabled: Boolean) = this
        fun setName(name: String) = apply { this.name = name }
        fun build() = Logger(name)
    }
}

class LogsConfiguration private constructor() {
    class Builder {
        fun build() = LogsConfiguration()
    }
}

object Logs {
    private var enabled = false

    @JvmStatic
    fun enable(logsConfiguration: LogsConfiguration) {
        enabled = true
    }

    @JvmStatic
    fun isEnabled(): Boolean = enabled
}
