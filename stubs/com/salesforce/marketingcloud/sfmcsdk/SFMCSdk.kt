// Stand-in for the Salesforce Marketing Cloud push SDK 8.x (com.salesforce.marketingcloud, not
// served by Maven Central): the members the app calls. No network: configure() keeps the push
// module config and reports success at once; requestSdk() hands the SDK to its caller once it is
// configured (earlier requests wait for configure); enablePush() turns push on in memory.
package com.salesforce.marketingcloud.sfmcsdk

import android.app.Application
import com.salesforce.marketingcloud.MarketingCloudConfig

class SFMCSdk private constructor(val config: SFMCSdkModuleConfig) {
    private val push = PushModuleInterface()

    /** Hands the push module to [ready]. */
    fun mp(ready: (PushModuleInterface) -> Unit) = ready(push)

    companion object {
        private var instance: SFMCSdk? = null
        private val waiting = mutableListOf<(SFMCSdk) -> Unit>()

        @JvmStatic
        @Synchronized
        fun configure(
            application: Application,
            config: SFMCSdkModuleConfig,
            onInitialized: (InitializationStatus) -> Unit,
        ) {
            val sdk = SFMCSdk(config).also { instance = it }
            // Reports SUCCESS whatever the config holds, even no push config at all; the SDK can
            // also report degraded functionality or FAILURE.
            onInitialized(InitializationStatus(InitializationStatus.Status.SUCCESS))
            waiting.toList().also { waiting.clear() }.forEach { it(sdk) }
        }

        @JvmStatic
        @Synchronized
        fun requestSdk(ready: (SFMCSdk) -> Unit) {
            instance?.let(ready) ?: waiting.add(ready)
        }
    }
}

class SFMCSdkModuleConfig private constructor(val pushModuleConfig: MarketingCloudConfig?) {
    class Builder {
        var pushModuleConfig: MarketingCloudConfig? = null
    }

    companion object {
        @JvmStatic
        fun build(block: Builder.() -> Unit) = SFMCSdkModuleConfig(Builder().apply(block).pushModuleConfig)
    }
}

data class InitializationStatus(val status: Status) {
    enum class Status { SUCCESS }
}

class PushModuleInterface internal constructor() {
    val pushMessageManager = PushMessageManager()
}

class PushMessageManager internal constructor() {
    @Volatile
    var isPushEnabled: Boolean = false
        private set

    fun enablePush() {
        isPushEnabled = true
    }
}
