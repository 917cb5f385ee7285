/*
 * Defines the tab screens. Each one pairs the destination that navigateToRoute matches routes
 * against with a label string resource and an icon drawable resource.
 */
package com.welbezo.fanapp.navigation

import com.welbezo.fanapp.R
import com.welbezo.fanapp.home.foryou.ForYouUI
import com.welbezo.fanapp.home.games.gamelobby.GameLobbyUI
import com.welbezo.fanapp.home.scores.ScoresUI
import com.welbezo.fanapp.home.shop.ShopUI

enum class TabScreen(
    val nav : NavDestination,
    val label: Int,
    val icon: Int
) {
    ForYou(ForYouUI, R.string.screen_for_you, R.drawable.ic_dalbenex_flag),
    Scores(ScoresUI, R.string.screen_scores, R.drawable.ic_scores),
    Shop(ShopUI, R.string.screen_shop, R.drawable.ic_shop),
    Games(GameLobbyUI, R.string.screen_games, R.drawable.ic_games),
}
