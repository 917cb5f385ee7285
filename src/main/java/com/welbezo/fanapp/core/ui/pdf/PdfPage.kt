/*
 * Renders one PDF page to a bitmap in the background and shows it with Coil. The memory cache key
 * ties the page to its URI, index and width. The shared mutex keeps renders from different pages
 * from using the renderer at the same time.
 */
package com.welbezo.fanapp.core.ui.pdf

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.memory.MemoryCache
import coil.request.ImageRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Page [index] of [pdf], rendered [width] × [height] px on white under [renderMutex] and kept in
 * [imageLoader]'s memory cache, so scrolling back does not render it again.
 */
@Composable
internal fun PdfPage(
    uri: Uri,
    imageLoader: ImageLoader,
    context: Context,
    width: Int,
    height: Int,
    imageLoadingScope: CoroutineScope,
    renderMutex: Mutex,
    pageCount: State<Int>,
    pdf: State<PdfRenderer?>,
    index: Int,
) {
    // A different width gives a different key, so a new layout size renders again.
    val cacheKey = MemoryCache.Key("$uri-$index-$width")
    // Remembered per key, so it starts from a cache hit when the page was rendered before.
    var bitmap by remember(cacheKey) { mutableStateOf(imageLoader.memoryCache?.get(cacheKey)?.bitmap) }

    // No render is launched for a page that is already in the cache.
    if (bitmap == null) {
        DisposableEffect(cacheKey) {
            val job = imageLoadingScope.launch(Dispatchers.IO) {
                // PdfRenderer allows only one open page at a time, so every page's render waits
                // for this lock.
                val rendered = renderMutex.withLock {
                    val renderer = pdf.value
                    // If the renderer is not open yet, or the index is past the page count,
                    // nothing is rendered or cached.
                    if (renderer == null || index >= pageCount.value) return@withLock null
                    val page = renderer.openPage(index)
                    try {
                        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also {
                            // Pages can have transparent areas, so the bitmap is filled white
                            // first.
                            it.eraseColor(Color.WHITE)
                            page.render(it, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                        }
                    } finally {
                        // Closed in finally, so the next page can open even if rendering throws.
                        page.close()
                    }
                }
                if (rendered != null) {
                    // Cached before the state changes, so a recomposition with the same key finds
                    // it.
                    imageLoader.memoryCache?.set(cacheKey, MemoryCache.Value(rendered))
                    bitmap = rendered
                }
            }
            // Cancels the render when the page leaves composition or its key changes.
            onDispose { job.cancel() }
        }
    }

    // The aspect ratio reserves the page's height before the bitmap arrives. Index 0 of 12 pages
    // reads "Page 1 of 12".
    AsyncImage(
        model = ImageRequest.Builder(context).data(bitmap).memoryCacheKey(cacheKey).build(),
        contentDescription = "Page ${index + 1} of ${pageCount.value}",
        imageLoader = imageLoader,
        modifier = Modifier.fillMaxWidth().aspectRatio(width.toFloat() / height),
    )
}
