/*
 * Gives UI managers platform values, such as the wireless settings URI they navigate out to.
 */
package com.welbezo.fanapp.kotlin.data

/**
 * Platform values the screens navigate to, such as the system wireless settings.
 */
interface PlatformConstants {
    val wirelessSettings: String
}
