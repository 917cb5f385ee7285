/*
 * Opens the PDF behind a file Uri read-only and hands the renderer to the producer's state.
 * IOExceptions while opening are reported remotely rather than thrown.
 */
package com.welbezo.fanapp.core.ui.pdf

import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.ParcelFileDescriptor
import androidx.compose.runtime.ProduceStateScope
import androidx.core.net.toFile
import com.welbezo.fanapp.core.domain.log.logErrorRemotely
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

internal object RendererOpener {
    suspend fun open(uri: Uri, producer: ProduceStateScope<PdfRenderer?>, receiverScope: CoroutineScope) {
        try {
            // uri must use the file scheme, because toFile rejects other schemes with
            // IllegalArgumentException, which this catch does not handle.
            val pfd = ParcelFileDescriptor.open(uri.toFile(), ParcelFileDescriptor.MODE_READ_ONLY)
            val renderer = PdfRenderer(pfd)
            // An open that ends after its producer was disposed closes its renderer instead.
            if (receiverScope.isActive) producer.value = renderer else renderer.close()
        } catch (throwable: IOException) {
            receiverScope.logErrorRemotely(throwable)
        }
    }
}
