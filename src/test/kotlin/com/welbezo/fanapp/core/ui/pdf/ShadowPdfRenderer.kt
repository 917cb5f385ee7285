/*
 * Robolectric shadow of PdfRenderer: its constructor reads the whole file once, rejects a file
 * without the PDF markers and counts its page objects, and the page count and close calls then use
 * that state.
 */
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
 * `robolectric.properties`. Like the device it throws IOException for a file that is not a whole
 * PDF (no `%PDF-` header, or no `startxref`, which ends every PDF); otherwise it counts the page
 * objects written in the file (not those in compressed object streams) and closes the descriptor on
 * close. It renders nothing.
 */
@Implements(PdfRenderer::class)
class ShadowPdfRenderer {
    /**
     * Kept from the constructor so that close can close it; it stays unset when the file is
     * rejected.
     */
    private lateinit var input: ParcelFileDescriptor
    private var pages = 0

    @Implementation
    protected fun __constructor__(input: ParcelFileDescriptor) {
        // ISO-8859-1 maps every byte to one character, so binary content cannot fail decoding and
        // the ASCII markers match byte for byte.
        val text = String(FileInputStream(input.fileDescriptor).readBytes(), Charsets.ISO_8859_1)
        if (!text.startsWith("%PDF-") || "startxref" !in text) throw IOException("file not in PDF format or corrupted")
        this.input = input
        // The lookahead keeps page-tree nodes out of the count: "/Type /Page" counts,
        // "/Type/Pages" does not.
        pages = Regex("/Type\\s*/Page(?!s)").findAll(text).count()
    }

    @Implementation
    protected fun getPageCount(): Int = pages

    @Implementation
    protected fun close() = input.close()
}
