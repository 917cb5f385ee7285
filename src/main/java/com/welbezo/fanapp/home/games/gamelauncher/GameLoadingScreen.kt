/*
 * Renders the loading screen for a game launch by mapping the game name to a GameTypeUI through
 * toGameTypeUI. A missing or unrecognised name gets the generic LoadingScreen on the games
 * background. A known type gets a screen in its own colour, stacked with either a remote logo or
 * the bundled icon from gameTypeImage, the white experience logo, and an optional beta badge.
 */
package com.welbezo.fanapp.home.games.gamelauncher

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.welbezo.fanapp.design.system.R
import com.welbezo.fanapp.design.system.icon.games.FanFiveDailyIcon
import com.welbezo.fanapp.design.system.icon.games.FanFiveJackpotIcon
import com.welbezo.fanapp.design.system.icon.games.FanPerfectNineIcon
import com.welbezo.fanapp.design.system.icon.games.DalbenexExperienceIcon
import com.welbezo.fanapp.design.system.loading.LoadingScreen
import com.welbezo.fanapp.design.system.preview.FbgPreviews
import com.welbezo.fanapp.design.system.preview.PreviewBox
import com.welbezo.fanapp.design.theme.GamesBackground
import unnamed.DalbenexIcon

/**
 * Loading screen shown while a game is launching.
 */
@Composable
fun GameLoadingScreen(name: String?, beta: Boolean? = false, gameLogo: String? = null) {
    // A null name and an unrecognised name lead to the same generic screen, so callers without a
    // resolved name need no separate handling.
    if (name == null) {
        LoadingScreen(modifier = Modifier
            .fillMaxSize()
            .background(GamesBackground)
            .statusBarsPadding()
        )
    } else {
        // Never throws: toGameTypeUI turns the exception from fromString into UNKNOWN, so any
        // string is accepted here.
        val gameTypeUI = name.toGameTypeUI
        if (gameTypeUI == GameTypeUI.UNKNOWN) {
            LoadingScreen(modifier = Modifier
                .fillMaxSize()
                .background(GamesBackground)
                .statusBarsPadding()
            )

        } else {
            // Background comes from the enum's colour, so adding a game type means giving it a
            // colour in GameTypeUI.
            Box(modifier = Modifier
                .fillMaxSize()
                .background(gameTypeUI.color)
                .statusBarsPadding(),
                contentAlignment = Alignment.TopStart) {
                Column(
                    modifier = Modifier.align(Alignment.Center),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Null and "" both fall back to the bundled vector; any other string is passed
                    // to Coil as the model and loaded asynchronously.
                    if (gameLogo.isNullOrEmpty()) {
                        val fivePrizeImage = gameTypeImage(gameTypeUI)
                        Image(
                            imageVector = fivePrizeImage,
                            contentDescription = "Game Type Logo",
                            modifier = Modifier
                                .fillMaxWidth(0.5f)
                                .fillMaxHeight(0.2f),
                            contentScale = ContentScale.Fit
                        )
                    } else {
                        // Same size box as the vector branch (half the width, a fifth of the
                        // available height), so switching sources keeps the layout stable.
                        AsyncImage(
                            model = gameLogo,
                            contentDescription = "Game Type Logo",
                            modifier = Modifier
                                .fillMaxWidth(0.5f)
                                .fillMaxHeight(0.2f),
                            contentScale = ContentScale.Fit
                        )
                    }

                    Spacer(modifier = Modifier.height(24.dp))
                    val dalbenexExperienceImage = DalbenexExperienceIcon.VectorIcon(color = Color.White)
                    Image(
                        imageVector = dalbenexExperienceImage,
                        contentDescription = "A Dalbenex Experience Logo",
                        modifier = Modifier.fillMaxWidth(0.7f),
                        contentScale = ContentScale.FillWidth
                    )

                    // Written as a comparison with true so that a null beta behaves like false.
                    if (beta == true) {
                        Spacer(modifier = Modifier.height(16.dp))
                        Icon(
                            painter = painterResource(id = R.drawable.white_beta_logo),
                            contentDescription = "Beta",
                            tint = Color.White
                        )
                    }
                    // Bottom-only space inside a centred Column lifts the visible content by half
                    // its height, so the logos sit 28dp above the true centre.
                    Spacer(modifier = Modifier.height(56.dp))
                }
            }
        }
    }
}

/**
 * Kotlin requires a when expression over an enum to cover every constant, so UNKNOWN needs a
 * branch even though GameLoadingScreen never calls this with it.
 */
@Composable
fun gameTypeImage(gameTypeUI: GameTypeUI): ImageVector {
    return when (gameTypeUI) {
        GameTypeUI.DALBENEX_FIVE -> FanFiveDailyIcon.VectorIcon()
        GameTypeUI.DALBENEX_FIVE_JACKPOT -> FanFiveJackpotIcon.VectorIcon()
        GameTypeUI.PERFECT_NINE -> FanPerfectNineIcon.VectorIcon()
        GameTypeUI.UNKNOWN -> DalbenexIcon.VectorIcon()
    }
}

/**
 * Computed on every access; any Exception from fromString, not only an unmatched name, is mapped
 * to UNKNOWN.
 */
val String.toGameTypeUI: GameTypeUI
    get() = try {
        GameTypeUI.fromString(this)
    } catch (e: Exception) {
        GameTypeUI.UNKNOWN
    }

@FbgPreviews
@Composable
fun GameLoadingPreview() {
    PreviewBox {
        // "Dalbenex 5000 fun name" matches none of the keys in fromString, so this preview shows
        // the generic LoadingScreen rather than a branded screen.
        GameLoadingScreen("Dalbenex 5000 fun name", beta = true)
    }
}
