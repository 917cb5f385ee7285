/*
 * Supplies the platform's wireless settings action to shared code.
 */
package com.welbezo.fanapp.data

import android.provider.Settings
import com.welbezo.fanapp.kotlin.data.PlatformConstants

class PlatformConstantsImpl : PlatformConstants {
    override val wirelessSettings: String = Settings.ACTION_WIRELESS_SETTINGS
}
