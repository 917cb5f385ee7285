/*
 * Maps the email verification target to the navigation call that opens its sheet.
 */
package com.welbezo.fanapp.home.emailverify

import com.welbezo.fanapp.kotlin.navigation.NavTarget
import com.welbezo.fanapp.navigation.NavData

/**
 * The email verification sheet, opened from the home banner.
 */
data object VerifyDestination : NavTarget

fun VerifyDestination.toPlatformNav(): NavData.NavTo = EmailVerifyUI.NavTo()
