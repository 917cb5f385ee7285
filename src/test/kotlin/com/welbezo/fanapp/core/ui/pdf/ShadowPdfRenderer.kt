package com.welbezo.fanapp.core.ui.pdf

import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import java.io.FileInputStream
import java.io.IOException
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stand-in for the device's PDF renderer (pdfium), which Robolectric does not have: android-all's
 * PdfRenderer fails on the JVM whatever the file. Registered for every test in
 * `robolectric.properties`. It opens the file as the device does (a file that is not a PDF throws
 * IOException), counts its page objects and closes the descriptor on close; it renders nothing.
 */
@Implements(PdfRenderer::class)
class ShadowPdfRenderer {
    private lateinit var input: ParcelFileDescriptor
    private var pages = 0

    @Implementation
    protected fun __constructor__(input: ParcelFileDescriptor) {
        val text = String(FileInputStream(input.fileDescriptor).readBytes(), Charsets.ISO_8859_1)
        if (!text.startsWith("%PDF-")) throw IOException("file not in PDF format or corrupted")
        this.input = input
        pages = Regex("/Type\\s*/Page(?!s)").findAll(text).count()
    }

    @Implementation
    protected fun getPageCount(): Int = pages

    @Implementation
    protected fun close() = input.close()
}
