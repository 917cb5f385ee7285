/*
 * Builds Compose enter and exit transitions on tween timing, 300 ms unless a duration is passed.
 * The vertical pair joins a size change and a fade with +, so both run together over the same 300
 * ms.
 */
package com.welbezo.fanapp.design.system.animation

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically

private const val DEFAULT_DURATION_MS = 300

fun FadeIn(durationMs: Int = DEFAULT_DURATION_MS): EnterTransition = fadeIn(tween(durationMs))

fun FadeOut(durationMs: Int = DEFAULT_DURATION_MS): ExitTransition = fadeOut(tween(durationMs))

/** Grows in from the top, fading in. */
fun expandInVer(): EnterTransition = expandVertically(tween(DEFAULT_DURATION_MS)) + fadeIn(tween(DEFAULT_DURATION_MS))

/** Shrinks to the top, fading out. */
fun shrinkOutVer(): ExitTransition = shrinkVertically(tween(DEFAULT_DURATION_MS)) + fadeOut(tween(DEFAULT_DURATION_MS))
