/*
 * Connects the NavTarget types to Compose navigation routes by dispatching on the target's type to
 * each feature's own toPlatformNav extension.
 */
package com.welbezo.fanapp.navigation

import com.welbezo.fanapp.home.HomeDestination
import com.welbezo.fanapp.home.auth.AuthDestination
import com.welbezo.fanapp.home.emailverify.VerifyDestination
import com.welbezo.fanapp.home.games.GamesDestination
import com.welbezo.fanapp.home.pii.PiiDestination
import com.welbezo.fanapp.home.profile.ProfileDestination
import com.welbezo.fanapp.home.scores.ScoresDestination
import com.welbezo.fanapp.home.toPlatformNav
import com.welbezo.fanapp.home.auth.toPlatformNav
import com.welbezo.fanapp.home.emailverify.toPlatformNav
import com.welbezo.fanapp.home.games.toPlatformNav
import com.welbezo.fanapp.home.pii.toPlatformNav
import com.welbezo.fanapp.home.profile.toPlatformNav
import com.welbezo.fanapp.home.scores.toPlatformNav
import com.welbezo.fanapp.kotlin.navigation.NavTarget
import com.welbezo.fanapp.web.weblauncher.WebpageDestination
import com.welbezo.fanapp.web.weblauncher.toPlatformNav

/**
 * Maps a navigation target to its platform route.
 */
fun NavTarget.asPlatformNav(): NavData.NavTo {
    // The first matching branch wins. Any other target throws IllegalArgumentException, so a new
    // destination type needs a branch here before navigateTo, or a NavBack through that type, can
    // use it.
    return when(this){
        is HomeDestination -> this.toPlatformNav()
        is AuthDestination -> this.toPlatformNav()
        is GamesDestination -> this.toPlatformNav()
        is ProfileDestination -> this.toPlatformNav()
        is PiiDestination -> this.toPlatformNav()
        is ScoresDestination -> this.toPlatformNav()
        is WebpageDestination -> this.toPlatformNav()
        is VerifyDestination -> this.toPlatformNav()
        else -> throw(IllegalArgumentException("No UI mapping found for target: $this"))
    }
}
