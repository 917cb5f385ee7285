@file:JvmName("PiiNavMapKt")

package com.welbezo.fanapp.home.pii

import com.welbezo.fanapp.navigation.NavData

/**
 * Map the platform neutral paths to app system paths
 */
fun PiiDestination.toPlatformNav(): NavData.NavTo = when (this) {
    // Home has no screen of its own and maps to the same date-of-birth screen as DateOfBirth.
    PiiDestination.Home -> with(DobUI) { NavTo() }
    PiiDestination.DateOfBirth -> with(DobUI) { NavTo() }
    PiiDestination.Address -> with(AddressUI) { NavTo() }
    PiiDestination.Name -> with(NameUI) { NavTo() }
}
