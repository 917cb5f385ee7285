/*
 * Draws a spacer as tall, in dp, as the shared float ref holds when composed.
 */
package com.welbezo.fanapp.home.games.gamelauncher.betslip

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.welbezo.fanapp.design.system.base.Spacer
import kotlin.jvm.internal.Ref

@Composable
fun SpacerItemContent(
    spacerHeight: Ref.FloatRef,
) {
    Spacer((spacerHeight.element).dp)
}
