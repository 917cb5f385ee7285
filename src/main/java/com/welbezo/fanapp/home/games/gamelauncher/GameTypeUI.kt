/*
 * Lists the game types the launcher can brand, each with the background colour used by the loading
 * screen, and parses exact identifier strings into them.
 */
package com.welbezo.fanapp.home.games.gamelauncher

import androidx.compose.ui.graphics.Color
import com.welbezo.fanapp.design.theme.fanFiveDailyBlue
import com.welbezo.fanapp.design.theme.fanFiveJackpotGold
import com.welbezo.fanapp.design.theme.fanPerfectNineGreen
import com.welbezo.fanapp.design.theme.GamesBackground

enum class GameTypeUI(val color: Color) {
    DALBENEX_FIVE(fanFiveDailyBlue),
    DALBENEX_FIVE_JACKPOT(fanFiveJackpotGold),
    PERFECT_NINE(fanPerfectNineGreen),
    UNKNOWN(GamesBackground);

    companion object {
        /**
         * Matching is exact and case-sensitive; any other string, including "", throws
         * IllegalArgumentException, which callers here turn into UNKNOWN.
         */
        fun fromString(value: String): GameTypeUI {
            return when (value) {
                "dalbenex5" -> DALBENEX_FIVE
                "f5jackpot" -> DALBENEX_FIVE_JACKPOT
                "perfect9" -> PERFECT_NINE
                else -> throw IllegalArgumentException()
            }
        }
    }
}
