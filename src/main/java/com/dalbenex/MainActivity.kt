package com.dalbenex

import android.os.Bundle
import android.webkit.CookieManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import cookies.CookieConfig
import datastore.FanaticsDataStore
import datastore.FanaticsDataStoreKeys
import extensions.CookieReader
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import startup.ShopBootstrap
import state.rememberShopState
import state.rememberShopWebState
import theme.FanaticsTheme
import com.dalbenex.UriOpener
import webview.ShopWebView

/**
 * Main activity hosting the shop web view.
 */
class MainActivity : ComponentActivity() {

    /**
     * Access the app data store for reading and writing persistent key/value pairs.
     */
    lateinit var dalbenexDataStore: FanaticsDataStore

    /**
     * Saves the current cookies in the system manager to persistent storage as a set of values.
     */
    private fun saveCookies() {
        // The work runs in lifecycleScope, so it is cancelled if the lifecycle is destroyed before
        // the write finishes.
        lifecycleScope.launch {
            val cookieManager = CookieManager.getInstance()
            val cookieValues: MutableSet<String> = mutableSetOf()

            // Each value is kept with its name ("name=value"), so equal values stay apart and
            // the order of the set does not matter.
            CookieConfig.names().mapTo(cookieValues) {
                "$it=${CookieReader.read(cookieManager, it, CookieConfig.keys())}"
            }
            // The stored set replaces whatever was previously saved under the cookies key.
            dalbenexDataStore.write(FanaticsDataStoreKeys.cookies(), cookieValues)
        }
    }

    /**
     * Synchronizes the cookie values from storage to the system cookie manager.
     */
    private fun syncCookies() {
        // Collection goes on for as long as the scope lives, so every later change to the stored
        // set is written to the cookie manager again.
        lifecycleScope.launch {
            val cookieManager = CookieManager.getInstance()
            dalbenexDataStore
                .read(FanaticsDataStoreKeys.cookies(), emptySet())
                .collect(CookieSaver(cookieManager))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content draws behind the system bars; systemBarsPadding below keeps it from being
        // covered.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // The data store must be set before syncCookies, since the coroutine reads it.
        dalbenexDataStore = FanaticsDataStore(this)

        syncCookies()

        setContent {
            FanaticsTheme {
                val context = LocalContext.current
                val state = rememberShopState()
                val webState = rememberShopWebState()

                BoxWithConstraints(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.White)
                        .systemBarsPadding(),
                ) {
                    ShopWebView(
                        modifier = Modifier.fillMaxSize(),

                        background = MaterialTheme.colorScheme.background,

                        shopUrl = getString(R.string.dalbenex_shop_url),

                        shopState = state,

                        webState = webState,

                        showTopBar = true,

                        deeplinkHandler = {
                            UriOpener.open(it, context)
                        },

                        showBottomBar = false,
                    )
                }

                ShopBootstrap()

                // repeatOnLifecycle calls refresh each time the activity reaches STARTED and
                // cancels it when it stops.
                LaunchedEffect(lifecycle.currentStateFlow) {
                    lifecycleScope.launch {
                        repeatOnLifecycle(Lifecycle.State.STARTED) {
                            state.refresh()
                        }
                    }
                }
            }
        }
    }

    override fun onStop() {
        // Cookies are saved on every stop, so the next onCreate can restore them from storage.
        saveCookies()
        super.onStop()
    }

    /**
     * Default implementation of [FlowCollector] interface for processing [Set] values to the
     * system manager.
     *
     * @param cookieManager The system cookie manager.
     */
    private class CookieSaver(
        private val cookieManager: CookieManager,
    ) : FlowCollector<Set<String>> {

        override suspend fun emit(value: Set<String>) {
            writeCookies(value)
        }

        /**
         * For each [CookieConfig.keys] entry, sets every stored "name=value" with a non-empty
         * value in the cookie manager.
         *
         * @param values The collection of values to set.
         */
        private fun writeCookies(values: Set<String>) {
            // Each stored value is set for every key, so two keys and three values make six
            // setCookie calls.
            for (key in CookieConfig.keys()) {
                values.forEach { value ->
                    if (value.substringAfter("=").isNotEmpty()) {
                        cookieManager.setCookie(key, value)
                    }
                }
            }
        }
    }
}
