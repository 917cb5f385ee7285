/*
 * Converts design sizes and window size to dp.
 */
package com.welbezo.fanapp.core.ui.resize

import android.content.res.Resources
import android.util.DisplayMetrics
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The screen width, in dp, that the designs are drawn for; [getWReDp] scales against it. */
private const val DESIGN_WIDTH_DP = 375f

/** Size of the window in dp, read from the display metrics. */
class WindowMetrics(private val displayMetrics: DisplayMetrics) {
    /**
     * Pixels divided by density give dp: 2400 px at density 3.0 is 800.
     */
    fun getWindowHeight(): Float = displayMetrics.heightPixels / displayMetrics.density
}

/** The window metrics of the screen; the display's own unless a host provides others. */
val LocalWindowMetrics = staticCompositionLocalOf { WindowMetrics(Resources.getSystem().displayMetrics) }

/** Scales a design size in dp to the width of this screen ("width-resized dp"). */
@Composable
fun getWReDp(value: Float): Dp = (value * LocalConfiguration.current.screenWidthDp / DESIGN_WIDTH_DP).dp
