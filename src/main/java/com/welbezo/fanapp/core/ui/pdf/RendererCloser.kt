/*
 * Waits for the shared render mutex before closing the renderer, and skips a null renderer.
 */
package com.welbezo.fanapp.core.ui.pdf

import android.graphics.pdf.PdfRenderer
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal object RendererCloser {
    suspend fun close(renderMutex: Mutex, renderer: PdfRenderer?) {
        renderMutex.withLock {
            renderer?.close()
        }
    }
}
