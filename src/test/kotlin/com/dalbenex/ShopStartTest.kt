/*
 * Starts the shop app as a device would, through AndroidStartRunner with the configured
 * application class, then checks that the launched activity's web view loaded the shop URL from
 * resources; the printed lines only report what came up.
 */
package com.dalbenex

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.experimental.categories.Category
import com.welbezo.fanapp.start.AppStart
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.welbezo.fanapp.start.AndroidStartRunner

/**
 * The shop app's start: DalbenexApplication, then MainActivity launched the way Android launches
 * it; prints what the screen shows.
 */
@RunWith(AndroidStartRunner::class)
@Category(AppStart::class)
@Config(application = DalbenexApplication::class)
class ShopStartTest {
    /**
     * The rule launches MainActivity before each test and closes it afterwards.
     */
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun startShowsTheShopPage() {
        // Waiting for idle lets composition and the first load settle before the web view's last
        // loaded URL is read.
        compose.waitForIdle()
        val webView = compose.activity.shopWebView()
        println("Application: ${compose.activity.application.javaClass.name}")
        println(compose.onRoot(useUnmergedTree = true).printToString())
        println("WebView: ${shadowOf(webView).lastLoadedUrl}")
        assertEquals(compose.activity.getString(R.string.dalbenex_shop_url), shadowOf(webView).lastLoadedUrl)
    }
}
