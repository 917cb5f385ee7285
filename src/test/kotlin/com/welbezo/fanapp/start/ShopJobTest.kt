/*
 * Drives the web shop's sign-in prompt without loading real pages. On the UI thread the test calls
 * the app's WebViewClient.onPageFinished with a cart URL, as the WebView does after a load, and
 * checks the prompt that appears. It does this twice: first to dismiss the prompt with Continue as
 * Guest, then to pick Log In, which must load the shop's login page with a path back to checkout
 * payment.
 */
package com.welbezo.fanapp.start

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.welbezo.fanapp.FanApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.experimental.categories.Category
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The Shop tab: the shop page in the web view; a cart page finishing for a guest of the web shop
 * asks to sign in, Log In opens the login page back to payment, Continue as Guest closes it.
 */
@RunWith(AndroidStartRunner::class)
@Category(AppStart::class)
@Config(application = FanApplication::class, qualifiers = PHONE)
class ShopJobTest {
    @get:Rule
    val app = FanAppStart()

    @Test
    fun aGuestsCartAsksToSignInAndLogInOpensTheLoginPage() {
        app.home()
        // The tab, not the For You feed's shop card, whose heading is "Shop" too once the feed loads.
        app.compose.onNode(hasText("Shop") and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab)).performClick()
        app.compose.waitForIdle()
        val webView = app.webView()
        // The shadow's lastLoadedUrl is the last URL passed to loadUrl, so this checks the page
        // the tab asked for.
        assertEquals(SHOP, shadowOf(webView).lastLoadedUrl)

        // onPageFinished is called by hand on the UI thread, where WebView calls it, with a cart
        // URL under the shop.
        app.compose.runOnUiThread { shadowOf(webView).webViewClient.onPageFinished(webView, "$SHOP/cart") }
        app.waitFor("Sign in for a faster checkout")
        println("Screen: ${app.screen()}")
        assertTrue(app.screen().containsAll(listOf("Log In", "Create Account", "Continue as Guest")))
        app.compose.onNodeWithText("Continue as Guest").performClick()
        // Advancing the main clock by a second lets the prompt's closing run before the screen is
        // read.
        app.compose.mainClock.advanceTimeBy(1_000)
        assertFalse("Sign in for a faster checkout" in app.screen())

        app.compose.runOnUiThread { shadowOf(webView).webViewClient.onPageFinished(webView, "$SHOP/cart") }
        app.waitFor("Log In")
        app.compose.onNodeWithText("Log In").performClick()
        // The wait ends when the web view has loaded any URL other than the shop page, and the
        // exact login URL is checked after it.
        app.compose.waitUntil(3_000) { shadowOf(webView).lastLoadedUrl != SHOP }
        println("Screen: ${app.screen()}")
        assertEquals("$SHOP/account/login?nextPathname=/checkout/payment", shadowOf(webView).lastLoadedUrl)
        assertFalse("Sign in for a faster checkout" in app.screen())
    }

    private companion object {
        const val SHOP = "http://127.0.0.1:8080/shop"
    }
}
