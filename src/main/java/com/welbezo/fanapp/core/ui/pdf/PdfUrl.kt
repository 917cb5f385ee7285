/*
 * Helpers for PDF links: detect a PDF path, read the start page from the fragment, and download
 * the file to the cache.
 */
package com.welbezo.fanapp.core.ui.pdf

import android.content.Context
import android.net.Uri
import com.welbezo.fanapp.core.domain.log.logErrorRemotely
import java.io.File
import java.io.IOException
import java.net.URL

/** True when the URL's path names a PDF file (query and fragment aside). */
fun String.isPDF(): Boolean = Uri.parse(this).path?.endsWith(".pdf", ignoreCase = true) == true

/** The 1-based page a PDF URL opens at, from its `#page=N` fragment; 1 when it names none. */
val String.PDFPage: Int
    get() = Uri.parse(this).fragment?.let { Regex("page=(\\d+)").find(it) }
        ?.groupValues?.get(1)?.toIntOrNull() ?: 1

/**
 * Downloads the PDF at this URL into the app's cache (one file per URL) and returns it, or null
 * when the download fails. Blocking I/O: call it off the main thread.
 */
suspend fun String.downloadPdf(context: Context): File? {
    // The name hashes the URL without its fragment, so "#page=3" and "#page=5" share one file.
    // toUInt keeps a minus sign out of the name.
    val file = File(context.cacheDir, "pdf_${substringBefore('#').hashCode().toUInt()}.pdf")
    return try {
        // Both streams are closed by use. An existing file for the same URL is overwritten.
        URL(this).openStream().use { input -> file.outputStream().use { input.copyTo(it) } }
        file
    } catch (e: IOException) {
        logErrorRemotely(e, "PDF DOWNLOAD: $this")
        // Any partly written file is removed before returning null.
        file.delete()
        null
    }
}
