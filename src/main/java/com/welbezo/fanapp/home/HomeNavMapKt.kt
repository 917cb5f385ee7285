/*
 * Translates a home destination into the navigation call for its tab. Only the shop passes an
 * argument, its url encoded. Without a url, the shop opens with no argument.
 */
package com.welbezo.fanapp.home

import com.welbezo.fanapp.core.domain.network.encodeUrl
import com.welbezo.fanapp.home.foryou.ForYouUI
import com.welbezo.fanapp.home.games.gamelobby.GameLobbyUI
import com.welbezo.fanapp.home.scores.ScoresUI
import com.welbezo.fanapp.home.shop.ShopUI
import com.welbezo.fanapp.navigation.NavData

/**
 * Maps each home target to its tab; a shop url goes along, encoded, as the tab's optional argument (the tab decodes it).
 */
fun HomeDestination.toPlatformNav(): NavData.NavTo = when (this) {
    HomeDestination.ForYou -> ForYouUI.NavTo()
    is HomeDestination.Shop -> url?.let { ShopUI.NavTo(arrayOf(NavData.Arg(ShopUI.ARG_URL, it.encodeUrl, false))) } ?: ShopUI.NavTo()
    HomeDestination.Games -> GameLobbyUI.NavTo()
    HomeDestination.Scores -> ScoresUI.NavTo()
}
