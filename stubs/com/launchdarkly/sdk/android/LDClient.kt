// Stand-in for the LaunchDarkly Android client SDK (launchdarkly-android-client-sdk 5.x), which
// Maven Central does not serve: the members the app calls. It never goes to the network; its flags
// are the ones put with [LDClient.putFlag] (by a test or the start command), otherwise each lookup
// answers the caller's default.
package com.launchdarkly.sdk.android

import android.app.Application
import com.launchdarkly.sdk.LDContext
import com.launchdarkly.sdk.LDValue
import java.io.Closeable

class LDClient private constructor(val config: LDConfig, context: LDContext) : Closeable {
    /** The context flags are evaluated for; [identify] switches it. */
    var context: LDContext = context
        private set

    private val flagListeners = mutableMapOf<String, MutableList<FeatureFlagChangeListener>>()
    private val allFlagsListeners = mutableListOf<LDAllFlagsListener>()
    /**
     * Kept but never notified in this stub, since nothing here changes connection; the SDK reports
     * connection mode changes and internal failures to these listeners.
     */
    private val statusListeners = mutableListOf<LDStatusListener>()

    /** The flags are there as soon as the client is made (nothing to fetch). */
    var isInitialized: Boolean = true
        private set

    fun boolVariation(key: String, defaultValue: Boolean): Boolean =
        flags[key]?.takeIf { it.type == com.launchdarkly.sdk.LDValueType.BOOLEAN }?.booleanValue()
            ?: defaultValue

    fun jsonValueVariation(key: String, defaultValue: LDValue): LDValue = flags[key] ?: defaultValue

    fun allFlags(): Map<String, LDValue> = flags.toMap()

    /** Switches the evaluation context; the stand-in's flags do not depend on it. */
    fun identify(context: LDContext): java.util.concurrent.Future<Void> {
        this.context = context
        return java.util.concurrent.CompletableFuture.completedFuture(null)
    }

    fun registerFeatureFlagListener(flagKey: String, listener: FeatureFlagChangeListener) {
        flagListeners.getOrPut(flagKey) { mutableListOf() } += listener
    }

    fun registerAllFlagsListener(listener: LDAllFlagsListener) {
        allFlagsListeners += listener
    }

    fun registerStatusListener(listener: LDStatusListener) {
        statusListeners += listener
    }

    override fun close() {
        isInitialized = false
        if (instance === this) instance = null
    }

    private fun changed(key: String) {
        flagListeners[key]?.toList()?.forEach { it.onFeatureFlagChange(key) }
        allFlagsListeners.toList().forEach { it.onChange(listOf(key)) }
    }

    companion object {
        private val flags = java.util.concurrent.ConcurrentHashMap<String, LDValue>()
        private var instance: LDClient? = null

        /**
         * Ignores the application and startWaitSeconds, never waits, and replaces any earlier
         * client; the SDK blocks up to startWaitSeconds for flags and, when called again, keeps
         * its first client.
         */
        @JvmStatic
        fun init(application: Application, config: LDConfig, context: LDContext, startWaitSeconds: Int): LDClient =
            LDClient(config, context).also { instance = it }

        @JvmStatic
        fun get(): LDClient = instance ?: throw LaunchDarklyException("LDClient.get() was called before init()!")

        /** Stand-in only: sets a flag as the service would, and tells the listeners. */
        fun putFlag(key: String, value: LDValue) {
            flags[key] = value
            instance?.changed(key)
        }

        /** Stand-in only: forgets every flag. */
        fun clearFlags() = flags.clear()
    }
}

fun interface FeatureFlagChangeListener {
    fun onFeatureFlagChange(flagKey: String)
}

fun interface LDAllFlagsListener {
    fun onChange(flagKeys: List<String>)
}

interface LDStatusListener {
    fun onConnectionModeChanged(connectionInformation: ConnectionInformation)
    fun onInternalFailure(ldFailure: LDFailure?)
}

/** The client's connection state, as given to [LDStatusListener]. */
interface ConnectionInformation

open class LaunchDarklyException(message: String?) : Exception(message)

class LDFailure(message: String?) : LaunchDarklyException(message)
