/*
 * Compose helpers that read screen size and font scale from composition locals, turn dimension
 * resources into sp or scaled dp values, toggle View visibility and watch the soft keyboard.
 * KeyboardListener links a global layout listener on the current View to a DisposableEffect: each
 * layout pass checks the root window insets, and disposal removes the same listener instance.
 */
package com.welbezo.fanapp.design.system.view

import android.view.View
import android.view.ViewTreeObserver
import androidx.annotation.DimenRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.ReadOnlyComposable
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.welbezo.fanapp.core.ui.resize.LocalWindowMetrics
import com.welbezo.fanapp.core.ui.resize.getWReDp

@Composable
fun getScreenHeight(): Float {
    return LocalWindowMetrics.current.getWindowHeight()
}

@Composable
fun getScreenWidth(): Float {
    return LocalConfiguration.current.screenWidthDp.dp.value
}

@Composable
fun getFontScale(): Float {
    return LocalConfiguration.current.fontScale
}

@Composable
@ReadOnlyComposable
fun fontDimensionResource(@DimenRes id: Int): TextUnit {
    return dimensionResource(id).value.sp
}

@Composable
fun dpDimensionResource(@DimenRes id: Int): Float {
    // The resource's dp value goes through getWReDp before it is unwrapped, while
    // fontDimensionResource uses the raw value.
    return getWReDp(dimensionResource(id).value).value
}

fun View.gone() {
    this.visibility = View.GONE
}

fun View.visible() {
    this.visibility = View.VISIBLE
}

// Calls onDismiss whenever a layout pass finds the soft keyboard hidden.
@Composable
fun KeyboardListener(onDismiss: () -> Unit) {
    val view = LocalView.current
    // Keyed on the view, so a new View disposes the old listener and registers a fresh one.
    DisposableEffect(view) {
        registerKeyboardListener(view, onDismiss, this)
    }
}

private fun registerKeyboardListener(
    view: View,
    onDismiss: () -> Unit,
    scope: DisposableEffectScope
): DisposableEffectResult {
    val listener = ViewTreeObserver.OnGlobalLayoutListener {
        dismissIfImeHidden(view, onDismiss)
    }

    view.viewTreeObserver.addOnGlobalLayoutListener(listener)

    // Disposal must remove the exact listener object added above, or it would keep firing after
    // the composable leaves.
    return scope.onDispose {
        view.viewTreeObserver.removeOnGlobalLayoutListener(listener)
    }
}

private fun dismissIfImeHidden(view: View, onDismiss: () -> Unit) {
    // When no insets are available, the check is skipped and onDismiss is not called.
    val inset = ViewCompat.getRootWindowInsets(view)

    inset?.let {
        if (!it.isVisible(WindowInsetsCompat.Type.ime())) {
            onDismiss()
        }
    }
}
