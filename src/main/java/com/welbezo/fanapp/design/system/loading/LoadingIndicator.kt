/*
 * Plays a Lottie animation from a raw resource on repeat, filling the width at a given height, and
 * wraps it in AnimatedVisibility with fade transitions. LoadingDialog and LoadingScreen both show
 * it through this function.
 */
package com.welbezo.fanapp.design.system.loading

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.welbezo.fanapp.design.system.R
import com.welbezo.fanapp.design.system.animation.FadeIn
import com.welbezo.fanapp.design.system.animation.FadeOut

@Composable
internal fun LoadingIndicator(
    modifier: Modifier = Modifier, height: Float? = null
) {
    // The composition is loaded asynchronously and stays null until ready, while the animation
    // keeps its size.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.quick_bets_btn_loading))
    AnimatedVisibility(
        visible = true,
        enter = FadeIn(),
        exit = FadeOut(),
    ) {
        // Height falls back to 26 dp when null, so height = 40f gives 40 dp and no argument gives
        // 26 dp.
        LottieAnimation(
            composition = composition,
            modifier = modifier.fillMaxWidth().height((height ?: 26.0f).dp),
            iterations = Int.MAX_VALUE // equivalent of infinite loop
        )
    }
}
