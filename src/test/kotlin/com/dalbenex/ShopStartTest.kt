package com.dalbenex

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The shop app's start: DalbenexApplication, then MainActivity launched the way Android launches
 * it; prints what the screen shows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestDalbenexApplication::class)
class ShopStartTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun startShowsTheShopPage() {
        compose.waitForIdle()
        val webView = compose.activity.shopWebView()
        println("Application: ${compose.activity.application.javaClass.superclass.name}")
        println(compose.onRoot(useUnmergedTree = true).printToString())
        println("WebView: ${shadowOf(webView).lastLoadedUrl}")
        assertEquals(compose.activity.getString(R.string.dalbenex_shop_url), shadowOf(webView).lastLoadedUrl)
    }
}
