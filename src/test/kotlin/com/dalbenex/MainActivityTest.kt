/*
 * Runs MainActivity through Robolectric lifecycles to check three things: cookies are saved to the
 * store when the activity stops and restored into the CookieManager by the next activity, every
 * start after the first reloads the page, and the web view client sends links of other schemes to
 * other apps. The CookieManager and the store are shared by the whole process, so a test sees what
 * earlier tests left behind unless it clears it. Asynchronous steps are awaited with waitUntil,
 * which pumps the main looper.
 */
package com.dalbenex

import android.content.Intent
import android.net.Uri
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.test.core.app.ApplicationProvider
import cookies.CookieConfig
import datastore.FanaticsDataStore
import datastore.FanaticsDataStoreKeys
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.experimental.categories.Category
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
@Category(ShopApp::class)
class MainActivityTest {

    /**
     * All cookies in these tests are set and read under the first key that CookieConfig lists.
     */
    private val url = CookieConfig.keys().first()

    /**
     * Reads the saved set once and blocks the test thread; it gives an empty set when nothing has
     * been saved. Entries are name=value strings, as the wait on "ak=same" below relies on.
     */
    private fun storedCookies() = runBlocking {
        FanaticsDataStore(ApplicationProvider.getApplicationContext())
            .read(FanaticsDataStoreKeys.cookies(), emptySet()).first()
    }

    /**
     * Each test ends with the shop store's writes done. The store is one per process, and DataStore
     * runs a write's transform in the caller's context, here the main looper, which Robolectric
     * empties after each test: a stop's save still waiting there would hold every later write.
     */
    @After
    fun finishStoreWrites() {
        // The DataStore is a private field reached by reflection, so renaming or retyping that
        // field breaks this step; the cast is unchecked, hence the suppression.
        @Suppress("UNCHECKED_CAST")
        val store = FanaticsDataStore::class.java.getDeclaredField("dataStore").apply { isAccessible = true }
            .get(FanaticsDataStore(ApplicationProvider.getApplicationContext())) as DataStore<Preferences>
        // The store writes in turn, so this write is done once every earlier one is.
        val done = CoroutineScope(Dispatchers.IO).async { store.updateData { it } }
        // Pumping the main looper, rather than blocking, lets earlier writes whose transforms wait
        // there run, and the no-op write completes only after them.
        waitUntil { done.isCompleted }
    }

    @Test
    fun cookiesAreSavedOnStopAndComeBackUnderTheirOwnNames() {
        val first = Robolectric.buildActivity(MainActivity::class.java).setup()
        val cookieManager = CookieManager.getInstance()
        // Two cookies with one value, the third absent.
        cookieManager.setCookie(url, "ak=same")
        cookieManager.setCookie(url, "sa=same")
        // Pause and stop start the save, which finishes in the background, so the test waits for
        // the store to hold the cookie.
        first.pause().stop()
        waitUntil { "ak=same" in storedCookies() }
        first.destroy()
        // With the manager emptied, any cookie the second activity shows can only have come from
        // the store.
        cookieManager.removeAllCookies(null)

        Robolectric.buildActivity(MainActivity::class.java).setup()
        waitUntil { cookieManager.getCookie(url) != null }
        // The manager joins cookies with "; " in no promised order, so comparing them as a set
        // ignores order.
        val cookies = cookieManager.getCookie(url).split("; ").toSet()
        assertEquals(setOf("ak=same", "sa=same"), cookies)
    }

    @Test
    fun everyStartAfterTheFirstReloadsThePage() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val webView = controller.get().shopWebView()
        assertEquals(0, shadowOf(webView).reloadInvocations)
        // Resuming after a stop is the second start; the reload may be posted, so the count is
        // awaited.
        controller.pause().stop().start().resume()
        waitUntil { shadowOf(webView).reloadInvocations == 1 }
    }

    @Test
    fun linksOfOtherSchemesGoToUriOpener() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val webView = activity.shopWebView()
        val client = shadowOf(webView).webViewClient
        val mail = Uri.parse("mailto:help@127.0.0.1")

        // True tells the web view not to load the link itself; the activity instead starts an
        // ACTION_VIEW intent carrying the same Uri.
        assertTrue(client.shouldOverrideUrlLoading(webView, request(mail)))
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(mail, opened.data)

        // A link that no installed app takes stays unopened, and the shop goes on.
        shadowOf(activity.application).checkActivities(true)
        assertTrue(client.shouldOverrideUrlLoading(webView, request(Uri.parse("unknownapp://cart"))))
        assertFalse(activity.isFinishing)

        assertFalse(client.shouldOverrideUrlLoading(webView, request(Uri.parse("https://127.0.0.1/cart"))))
    }

    /**
     * A main-frame GET request with a gesture; only the Uri differs between the calls above.
     */
    private fun request(uri: Uri) = object : WebResourceRequest {
        override fun getUrl() = uri
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }
}
