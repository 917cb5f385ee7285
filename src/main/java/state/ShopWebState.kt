package state

import android.webkit.WebView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

/**
 * What the shop web view reports to its bars: the page title and its history, and the view
 * itself for the bars' navigation.
 */
@Stable
class ShopWebState {
    var title by mutableStateOf<String?>(null)
    var canGoBack by mutableStateOf(false)
    var canGoForward by mutableStateOf(false)
    var webView: WebView? = null
}

@Composable
fun rememberShopWebState(): ShopWebState = remember { ShopWebState() }
