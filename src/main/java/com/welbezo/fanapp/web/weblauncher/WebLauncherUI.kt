/*
 * Shows a URL passed through navigation either as a PDF or as a web page, driven by
 * WebLauncherUIManager state. The nav destination reads the URL argument, and WebLauncherUI hands
 * it to the interactor once and collects the manager's state. WebLauncherContent decodes the
 * state's URL and picks the view: nothing while it is null, a download followed by PdfViewer when
 * isPDF holds, otherwise BaseWebView. Back presses and failed PDF downloads exit through the
 * interactor, and web resource errors are reported to it. A string flag can also set FLAG_SECURE
 * on the activity window while the screen is shown.
 */
package com.welbezo.fanapp.web.weblauncher

import android.app.Activity
import android.net.Uri
import android.view.WindowManager
import androidx.activity.compose.BackHandler
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.semantics
import androidx.navigation.NavController
import com.welbezo.fanapp.R
import com.welbezo.fanapp.analytics.AnalyticsScreen
import com.welbezo.fanapp.analytics.trackEvent
import com.welbezo.fanapp.analytics.trackNavScreen
import com.welbezo.fanapp.core.domain.network.decodeUrl
import com.welbezo.fanapp.core.domain.network.encodeUrl
import com.welbezo.fanapp.core.ui.pdf.PDFPage
import com.welbezo.fanapp.core.ui.pdf.PdfViewer
import com.welbezo.fanapp.core.ui.pdf.downloadPdf
import com.welbezo.fanapp.core.ui.pdf.isPDF
import com.welbezo.fanapp.design.system.loading.LoadingScreen
import com.welbezo.fanapp.design.theme.FanAppBackground
import com.welbezo.fanapp.design.theme.black
import com.welbezo.fanapp.kotlin.data.network.user.UserDevice
import com.welbezo.fanapp.navigation.Handle
import com.welbezo.fanapp.navigation.NavDestination
import com.welbezo.fanapp.web.ui.BaseWebView
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.androidx.compose.koinViewModel

object WebLauncherUI : NavDestination("WebLauncherUI") {
    const val ARG_SECURE_WINDOW: String = "hideWindow"
    const val ARG_WEB_URL: String = "webUrl"

    override val requiredArgs = arrayOf(ARG_WEB_URL)
    override val optionalArgs = arrayOf(ARG_SECURE_WINDOW)

    /**
     * The URL argument is put through encodeUrl here and kept that way in state;
     * WebLauncherContent applies decodeUrl before use. A missing back-stack entry or argument
     * gives null for both values.
     */
    override val uiConstructor: @Composable (NavController) -> Unit = { controller ->
        val arguments = controller.currentBackStackEntry?.arguments
        WebLauncherUI(
            navController = controller,
            url = arguments?.getString(ARG_WEB_URL)?.encodeUrl,
            hideFromRecordFlag = arguments?.getString(ARG_SECURE_WINDOW),
        )
    }
}

@Composable
fun WebLauncherContent(
    interactor: WebLauncherUIManager.Interactor,
    state: State<WebLauncherUIManager.State>
) {
    BackHandler {
        interactor.exit()
    }

    // The state has no URL until loadUrl updates it, so early frames can take the null branch and
    // draw only the empty Surface.
    val decodedUrl = state.value.url?.decodeUrl
    val localFile = remember { mutableStateOf<File?>(null) }

    Surface(
        modifier = Modifier
            .fillMaxSize()
            .background(FanAppBackground)
            .statusBarsPadding()
    ) {

        when {
            decodedUrl == null -> Unit

            decodedUrl.isPDF() -> {
                // While no file is held, loadPdf starts the download. Once it writes localFile,
                // recomposition takes the else branch and shows the page index that PDFPage reads
                // from the URL. A failed download exits the screen.
                if (localFile.value == null) loadPdf(decodedUrl, localFile) { interactor.exit() }
                else {
                    val pageIndex = decodedUrl.PDFPage
                    localFile.value?.let { showPdf(it, pageIndex) }
                }
            }

            else -> showWebPage(decodedUrl) { interactor.error(it) }
        }
    }
}

@Composable
fun WebLauncherUI(
    navController: NavController,
    url: String?,
    hideFromRecordFlag: String?,
    model: WebLauncherViewModel = koinViewModel(),
) {
    val uiManager = model.uiManager
    val interactor = uiManager.interactor

    val state = uiManager.uiFlow.collectAsState(uiManager.startingState)

    var hideScreenFromRecord by remember { mutableStateOf(false) }

    // String.toBoolean is true only for "true" in any letter case, so "TRUE" hides the screen and
    // "1" does not. Debug builds and flavors other than production never hide it. Once set, the
    // flag stays true while this composition lives.
    if (hideFromRecordFlag?.toBoolean() == true && !UserDevice.IS_DEBUG && UserDevice.FLAVOR == "production") {
        hideScreenFromRecord = true
    }

    val context = LocalContext.current

    uiManager.navigationFlow.Handle(navController)

    // Keyed on a constant, so screen tracking and loadUrl run once when the screen enters
    // composition, not on every recomposition.
    LaunchedEffect(true) {
        trackNavScreen(AnalyticsScreen.WEB_LAUNCHER_UI)

        interactor.loadUrl(url)
    }

    // Restarts whenever hideScreenFromRecord changes; the previous run's onDispose clears
    // FLAG_SECURE, and leaving the screen clears it as well. The casts require LocalContext to be
    // an Activity, otherwise they throw ClassCastException.
    DisposableEffect(hideScreenFromRecord) {
        if (hideScreenFromRecord) {
            (context as Activity).window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }

        onDispose {
            (context as Activity).window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }

    WebLauncherContent(interactor, state)
}

@Composable
private fun loadPdf(decodedUrl: String, file: MutableState<File?>, onError: () -> Unit) {
    val context = LocalContext.current
    // A new URL cancels the running download and starts another. Both the state write and onError
    // run inside the IO context, and a null result from downloadPdf counts as failure.
    LaunchedEffect(key1 = decodedUrl) { // our key is the URL String
        // Use IO dispatchers for making network calls
        withContext(Dispatchers.IO) {
            val fileOnDisk = decodedUrl.downloadPdf(context)
            if (fileOnDisk != null) {
                file.value = fileOnDisk
            } else {
                onError()
            }

        }
    }
}

@Composable
private fun showPdf(pdfFile: File, pageNumberIndex: Int) {
    // PdfViewer receives the downloaded file as a file-scheme Uri, together with the page index
    // taken from the URL.
    val fileState = Uri.fromFile(pdfFile)

    Crossfade(targetState = fileState == null, label = "") {
        if (it) {
            // Show a progress bar or loading animation
            LoadingScreen(Modifier.fillMaxSize())
        } else {
            // Now that file is initialized, render the PDF
            if (fileState != null) PdfViewer(uri = fileState, page = pageNumberIndex) // Display PDF
        }
    }

}

@Composable
private fun showWebPage(webUrl: String, onError: (String) -> Unit) {
    val context = LocalContext.current
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(black)
            .semantics(mergeDescendants = true) {}
    ) {
        // Resource errors reach the interactor as "<request url>: <error>", where they are logged
        // and stored in state. Each finished page sends a tracking event whose single parameter,
        // keyed by the track_generic_url string, is the finished URL.
        BaseWebView(
            url = webUrl,
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            onResourceError = { request, error -> onError("${request.url}: $error") },
            onPageFinished = {
                val event = context.getString(R.string.track_generic_webpage)
                val url = context.getString(R.string.track_generic_url)
                trackEvent(event, mapOf(url to it))
            },
        )
    }

}
