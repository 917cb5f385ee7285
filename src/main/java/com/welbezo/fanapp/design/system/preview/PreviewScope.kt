/*
 * Preview helpers. FbgPreviews renders an annotated composable once in light mode and once in
 * night mode, and FontScalePreview renders it at font scales 1, 1.5 and 2. PreviewScope lets
 * preview content turn a message into a click handler, and the box and column scopes add that
 * ability to the usual layout receivers.
 */
package com.welbezo.fanapp.design.system.preview

import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.ui.tooling.preview.Preview

/** Previews a composable in light and dark mode. */
@Preview(name = "Light mode", showBackground = true)
@Preview(name = "Dark mode", showBackground = true, uiMode = UI_MODE_NIGHT_YES)
annotation class FbgPreviews

/** Previews a composable at the normal and at larger font scales. */
@Preview(name = "Font scale 1", fontScale = 1f)
@Preview(name = "Font scale 1.5", fontScale = 1.5f)
@Preview(name = "Font scale 2", fontScale = 2f)
annotation class FontScalePreview

/** What preview content can do besides laying out: tell, through a toast, that it was used. */
interface PreviewScope {
    /** An action that shows [msg] as a toast, e.g. for a previewed button's onClick. */
    fun thenToast(msg: String): () -> Unit
}

/** A [PreviewScope] whose toasts go to [toast]. */
fun PreviewScope(toast: (String) -> Unit): PreviewScope = object : PreviewScope {
    // Each call builds a new lambda. The toast shows only when that lambda runs, for example on a
    // click, not when thenToast is called.
    override fun thenToast(msg: String): () -> Unit = { toast(msg) }
}

/** The receiver of [PreviewBox] content. */
interface PreviewBoxScope : BoxScope, PreviewScope

/** The receiver of [PreviewColumn] content. */
interface PreviewColumnScope : ColumnScope, PreviewScope
