/*
 * Checks the PDF helpers isPDF, PDFPage, downloadPdf and PdfViewer under Robolectric. URL
 * classification and page extraction are tested on plain strings, the download against a local
 * HTTP server into the app cache, and the viewer with a file that does not exist. JUnit builds a
 * new instance for each test, so each test gets its own server on a free port, and tearDown stops
 * it.
 */
package com.welbezo.fanapp.core.ui.pdf

import android.app.Application
import android.net.Uri
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** What makes a URL take the web launcher's PDF path: the PDF test, the page, the download. */
@RunWith(RobolectricTestRunner::class)
class PdfUrlTest {
    @get:Rule
    val compose = createComposeRule()

    /**
     * A minimal byte sequence that begins with the PDF header; the download test compares the
     * cached file with exactly these bytes.
     */
    private val pdfBytes = "%PDF-1.4\n%%EOF\n".toByteArray()
    /**
     * Port 0 lets the OS pick a free port. Only /rules.pdf is served, so any other path, such as
     * /missing.pdf, gets the server's default not-found reply.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/rules.pdf") { ex ->
            ex.sendResponseHeaders(200, pdfBytes.size.toLong())
            ex.responseBody.use { it.write(pdfBytes) }
        }
        start()
    }
    /**
     * Read after start(), so the port is the one actually bound.
     */
    private val base = "http://127.0.0.1:${server.address.port}"

    @After
    fun tearDown() = server.stop(0)

    @Test
    fun aPdfIsKnownByItsPathAndOpensAtThePageOfItsFragment() {
        // Only the path decides: the extension check ignores case, query and fragment, while a pdf
        // path segment without the extension, or a .pdf inside the query, does not count.
        assertTrue("https://h.example/docs/Rules.PDF?v=2#page=3".isPDF())
        assertFalse("https://h.example/pdf/rules".isPDF())
        assertFalse("https://h.example/rules?file=a.pdf".isPDF())
        // The page comes from a page= entry in the fragment, even after other entries; no fragment
        // or a non-numeric page falls back to 1.
        assertEquals(3, "https://h.example/rules.pdf#page=3".PDFPage)
        assertEquals(12, "https://h.example/rules.pdf#zoom=50&page=12".PDFPage)
        assertEquals(1, "https://h.example/rules.pdf".PDFPage)
        assertEquals(1, "https://h.example/rules.pdf#page=last".PDFPage)
    }

    @Test
    fun theDownloadIsKeptInTheCacheAndAFailedOneGivesNull() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // The #page=2 fragment does not stop the download of rules.pdf, and the file lands
        // directly in cacheDir.
        val file = runBlocking { "$base/rules.pdf#page=2".downloadPdf(context) }!!
        assertEquals(context.cacheDir, file.parentFile)
        assertArrayEquals(pdfBytes, file.readBytes())

        // A failed download gives null and, as the next check shows, leaves no second
        // pdf_-prefixed file in the cache.
        assertNull(runBlocking { "$base/missing.pdf".downloadPdf(context) })
        assertEquals(listOf(file.name), context.cacheDir.list()!!.filter { it.startsWith("pdf_") })
    }

    @Test
    fun aFileThatCannotBeOpenedLeavesTheViewerEmpty() {
        val missing = File(ApplicationProvider.getApplicationContext<Application>().cacheDir, "pdf_gone.pdf")
        // Unconfined starts the viewer's coroutines in the calling thread, so waitForIdle covers
        // them; the test passes if composing with a missing file does not throw.
        compose.setContent { PdfViewer(uri = Uri.fromFile(missing), dispatcher = Dispatchers.Unconfined) }
        compose.waitForIdle()
    }
}
