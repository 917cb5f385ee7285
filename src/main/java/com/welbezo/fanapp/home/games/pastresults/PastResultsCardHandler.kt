/*
 * Routes a past-results request by session: null goes to the auth target selection, non-null to
 * the games Results destination, via CanNavigate's navigate.
 */
package com.welbezo.fanapp.home.games.pastresults

import com.welbezo.fanapp.home.auth.AuthDestination
import com.welbezo.fanapp.home.games.GamesDestination
import com.welbezo.fanapp.kotlin.data.session.Session
import com.welbezo.fanapp.navigation.CanNavigate

interface PastResultsCardHandler : CanNavigate {
    fun viewPastResults(session: Session?) {
        if (session == null) {
            navigate(AuthDestination.selectTarget)
        } else {
            navigate(GamesDestination.Results)
        }
    }
}
