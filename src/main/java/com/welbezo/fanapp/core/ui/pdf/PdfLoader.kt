package com.welbezo.fanapp.core.ui.pdf

import android.graphics.pdf.PdfRenderer
import android.net.Uri
import androidx.compose.runtime.ProduceStateScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

internal object PdfLoader {
    suspend fun ProduceStateScope<PdfRenderer?>.load(
        coroutineScope: CoroutineScope,
        dispatcher: CoroutineDispatcher,
        uri: Uri,
        renderMutex: Mutex,
    ) {
        // Opening runs on dispatcher in this producer's scope and sets the state value when it is
        // done. It does not block this producer.
        launch(dispatcher) { RendererOpener.open(uri, this@load, this) }
        // Suspends until the state leaves composition or uri changes, then closes whatever
        // renderer the state holds at that moment.
        awaitDispose { launchRender(coroutineScope, renderMutex) }
    }

    private fun ProduceStateScope<PdfRenderer?>.launchRender(
        coroutineScope: CoroutineScope,
        renderMutex: Mutex,
    ) {
        // The value is read before launching, so the renderer being disposed is closed, not a
        // later one.
        val renderer = value
        coroutineScope.launch(Dispatchers.IO + NonCancellable) { RendererCloser.close(renderMutex, renderer) }
    }
}
