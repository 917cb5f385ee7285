/*
 * Reads NavigationConfig.NavUI to decide which tabs are enabled and which tab is home. isEnabled
 * maps each tab to its own flag. navConfigHomeToTabScreen maps the configured home tab to its
 * TabScreen and falls back to Shop for any value not listed.
 */
package com.welbezo.fanapp.navigation

import com.welbezo.fanapp.config.NavigationConfig

fun TabScreen.isEnabled(): Boolean {
    return when (this) {
        TabScreen.ForYou -> NavigationConfig.NavUI.forYouEnabled
        TabScreen.Scores -> NavigationConfig.NavUI.scoresEnabled
        TabScreen.Shop -> NavigationConfig.NavUI.shopEnabled
        TabScreen.Games -> NavigationConfig.NavUI.gameLobbyEnabled
    }
}

fun navConfigHomeToTabScreen() : TabScreen{
    val navConfigHome = NavigationConfig.NavUI.homeTab
    return when(navConfigHome){
        NavigationConfig.NavUI.HomeTab.FOR_YOU -> TabScreen.ForYou
        NavigationConfig.NavUI.HomeTab.SCORES -> TabScreen.Scores
        NavigationConfig.NavUI.HomeTab.SHOP -> TabScreen.Shop
        NavigationConfig.NavUI.HomeTab.GAME_LOBBY -> TabScreen.Games
        else -> TabScreen.Shop
    }
}
