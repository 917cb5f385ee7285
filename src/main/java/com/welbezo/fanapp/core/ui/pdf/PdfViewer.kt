/*
 * Shows every page of a PDF in a vertically scrolling list that can be pinch-zoomed and panned. A
 * producer opens the renderer off the main thread through PdfLoader and closes it when the uri
 * changes or the viewer leaves composition. Each page gets the shared renderer state, page count
 * and the mutex that the closer locks. The page count is zero until opening finishes, so the list
 * starts empty.
 */
package com.welbezo.fanapp.core.ui.pdf

import android.graphics.pdf.PdfRenderer
import android.net.Uri
import androidx.compose.foundation.gestures.rememberTransformableState
import androidx.compose.foundation.gestures.transformable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import coil.Coil
import com.welbezo.fanapp.core.domain.log.logDebug
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlin.math.sqrt

/**
 * page is 1-based: page 1 scrolls to list item 0.
 */
@Composable
fun PdfViewer(
    modifier: Modifier = Modifier,
    uri: Uri,
    verticalArrangement: Arrangement.Vertical = Arrangement.spacedBy(8.dp),
    page: Int = 1,
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    val coroutineScope = rememberCoroutineScope()
    val listState = rememberLazyListState()
    val renderMutex = remember { Mutex() }

    // Keyed on uri, so a new uri restarts the producer, and its dispose step closes the previous
    // renderer.
    val pdf = produceState<PdfRenderer?>(null, uri) {
        PdfLoader.apply { load(coroutineScope, dispatcher, uri, renderMutex) }
    }

    val context = LocalContext.current
    val imageLoader = Coil.imageLoader(context)
    val imageLoadingScope = rememberCoroutineScope()

    var scale by remember { mutableFloatStateOf(1f) }
    var offset by remember { mutableStateOf(Offset.Zero) }
    // Zoom multiplies only while scale is at least 1. A pinch from 1.0 by 0.8 gives 0.8, and the
    // next gesture event snaps it back to 1. Pan adds up without bounds.
    val state = rememberTransformableState { zoomChange, panChange, _ ->
        context.logDebug("Scale $scale and $zoomChange")
        scale = if (scale >= 1f) {
            scale * zoomChange
        } else {
            1f
        }
        offset += panChange
    }

    BoxWithConstraints(modifier = modifier.fillMaxWidth()) {
        // Converts the box's maximum width from dp to whole pixels, which each page receives.
        val width = with(LocalDensity.current) { maxWidth.toPx().toInt() }
        // Page height from the A-series paper aspect ratio (1:√2)
        val height = (width * sqrt(2f)).toInt()

        val renderer = pdf.value
        // Remembered per renderer instance, and it reads 0 while the renderer is null.
        val pageCount = remember(renderer) { derivedStateOf { pdf.value?.pageCount ?: 0 } }

        // Only offset.x is applied as translation, so vertical movement comes from list scrolling.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .graphicsLayer(
                    scaleX = scale,
                    scaleY = scale,
                    translationX = offset.x,
                )
                .transformable(state = state),
            state = listState,
            verticalArrangement = verticalArrangement,
        ) {
            // Keys combine uri and index, so items from one document are not reused for another.
            items(pageCount.value, key = { "$uri-$it" }) { index ->
                PdfPage(
                    uri = uri,
                    imageLoader = imageLoader,
                    context = context,
                    width = width,
                    height = height,
                    imageLoadingScope = imageLoadingScope,
                    renderMutex = renderMutex,
                    pageCount = pageCount,
                    pdf = pdf,
                    index = index,
                )
            }
        }
    }

    // Launched on every composition of this function, not only the first.
    coroutineScope.launch { listState.scrollToItem(page - 1) }
}
