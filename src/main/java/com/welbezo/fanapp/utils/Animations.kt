/*
 * Shows or hides composable content with a vertical spring animation. AnimateNavState drives
 * AnimatedContent from a visibility flag, and createTransition builds the enter and exit pair. On
 * entry the content fades in, slides and expands. On exit it fades out, slides and shrinks. All
 * three parts use one stiffness, so they move together.
 */
package com.welbezo.fanapp.utils

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

@Composable
fun AnimateNavState(
  visible: Boolean,
  fromTop: Boolean,
  label: String = "",
  stiffness: Float,
  content: @Composable AnimatedContentScope.() -> Unit
) {

  AnimatedContent(targetState = visible,
    transitionSpec = { createTransition(stiffness, fromTop, this) },
    label = label,
    content = { if (it) content(this) })
}

private fun createTransition(
  stiffness: Float,
  fromTop: Boolean,
  scope: AnimatedContentTransitionScope<Boolean>
): ContentTransform {
  // The offset and size springs settle once they are within their type's visibility threshold.
  val offsetAnim = spring<IntOffset>(stiffness = stiffness, visibilityThreshold = IntOffset.VisibilityThreshold)
  val alphaAnim = spring<Float>(stiffness = stiffness)
  val sizeAnim = spring<IntSize>(stiffness = stiffness, visibilityThreshold = IntSize.VisibilityThreshold)

  // The slide offset is the full content height, negated when fromTop is set. A 200 px bar enters
  // from -200 (above) or +200 (below) and exits to the same side. Expanding and shrinking are
  // anchored at opposite edges.
  return fadeIn(alphaAnim).plus(slideInVertically(offsetAnim) { height -> if (fromTop) -height else height }).plus(
    expandVertically(
      sizeAnim,
      expandFrom = if (fromTop) Alignment.Top else Alignment.Bottom
    )
  ) togetherWith fadeOut(alphaAnim).plus(slideOutVertically(offsetAnim) { height -> if (fromTop) -height else height }).plus(
    shrinkVertically(
      sizeAnim,
      shrinkTowards = if (fromTop) Alignment.Bottom else Alignment.Top
    )
  )
}
