/*
 * Maps each ProfileDestination to the matching screen's NavTo. The when is used as an expression
 * with no else branch, so a new ProfileDestination value fails to compile until it is mapped here.
 */
package com.welbezo.fanapp.home.profile

import com.welbezo.fanapp.home.profile.fancash.FanCashUI
import com.welbezo.fanapp.home.profile.notification.NotificationUI
import com.welbezo.fanapp.home.profile.support.SupportUI
import com.welbezo.fanapp.navigation.NavData

/**
 * Map the platform neutral paths to app system paths
 */
fun ProfileDestination.toPlatformNav(): NavData.NavTo = when (this) {
    ProfileDestination.Home -> ProfileUI.NavTo()
    ProfileDestination.Fancash -> FanCashUI.NavTo()
    ProfileDestination.Notifications -> NotificationUI.NavTo()
    ProfileDestination.Support -> SupportUI.NavTo()
}
