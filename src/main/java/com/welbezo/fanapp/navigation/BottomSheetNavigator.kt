/*
 * Creates a bottom-sheet navigator for Compose and keeps it across recompositions. It is backed by
 * a modal sheet state that starts hidden and, by default, animates with a 300 ms ease-out tween.
 */
package com.welbezo.fanapp.navigation

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.google.accompanist.navigation.material.BottomSheetNavigator
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi

@Composable
@ExperimentalMaterialNavigationApi
fun rememberBottomSheetNavigator(
    animationSpec: AnimationSpec<Float> = TweenSpec(durationMillis = 300, easing = FastOutSlowInEasing),
    skipHalfExpanded: Boolean = false,
    confirmValueChange: (ModalBottomSheetValue) -> Unit = {},
): BottomSheetNavigator {
    // The lambda passes each proposed value to the caller and then returns true, so no sheet
    // transition is ever blocked.
    val sheetState = rememberModalBottomSheetState(
        ModalBottomSheetValue.Hidden,
        animationSpec,
        { confirmValueChange(it); true },
        skipHalfExpanded,
    )
    // Keyed on the sheet state, so a new navigator is built only when a different state object is
    // returned.
    return remember(sheetState) { BottomSheetNavigator(sheetState) }
}
