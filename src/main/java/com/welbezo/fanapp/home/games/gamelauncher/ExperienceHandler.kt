/*
 * Contract that a game experience host implements: it receives user actions, played games and load
 * completion, answers the authorization and sportsbook checks, exits, caches betslip requests and
 * supplies an identify-kit listener.
 */
package com.welbezo.fanapp.home.games.gamelauncher

import co.evrato.sdk.common.interfaces.IdentifyKitListener

import com.welbezo.fanapp.kotlin.data.network.betslip.BetslipRequestBody
import com.welbezo.fanapp.navigation.CanNavigate

interface ExperienceHandler : CanNavigate {

    fun onUserAction(eventsMap: Map<String, String>)

    fun onUserPlayedGame(gameId: String)

    fun onExperienceLoaded()

    fun isAuthorized(): Boolean

    fun exit()

    fun putBetslipDataInCache(request: BetslipRequestBody)

    val canUseSportsbook: Boolean

    val identifyKitListener: IdentifyKitListener
}
