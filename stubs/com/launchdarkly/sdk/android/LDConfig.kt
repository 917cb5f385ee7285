// Stand-in for the LaunchDarkly Android client SDK's LDConfig (not served by Maven Central):
// the builder calls the app makes.
package com.launchdarkly.sdk.android

class LDConfig private constructor(val mobileKey: String?, val autoEnvAttributes: Builder.AutoEnvAttributes) {
    /**
     * Sets only the mobile key, unlike the SDK's builder.
     */
    class Builder(private val autoEnvAttributes: AutoEnvAttributes) {
        private var mobileKey: String? = null

        fun mobileKey(mobileKey: String) = apply { this.mobileKey = mobileKey }

        fun build() = LDConfig(mobileKey, autoEnvAttributes)

        enum class AutoEnvAttributes { Enabled, Disabled }
    }
}
