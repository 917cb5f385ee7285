/*
 * Drives WebLauncherUIManager through its interactor with no UI and reads its two flows with
 * first(). uiFlow gives the current State, which holds an error and a URL. navigationFlow gives a
 * target whose read() returns the navigation only once and null after that. runBlocking lets the
 * suspending first() calls run on the test thread.
 */
package com.welbezo.fanapp.web.weblauncher

import androidx.test.core.app.ApplicationProvider
import com.welbezo.fanapp.kotlin.navigation.NavBack
import com.welbezo.fanapp.utils.ResourceManagerImpl
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WebLauncherUIManagerTest {
    private val manager = WebLauncherUIManager(ResourceManagerImpl(ApplicationProvider.getApplicationContext()))

    @Test
    fun interactorUpdatesTheStateAndEmitsEachNavigationOnce() = runBlocking {
        assertEquals(WebLauncherUIManager.State(null, null), manager.startingState)
        manager.interactor.loadUrl("https://127.0.0.1/page")
        manager.interactor.error("offline")
        // Both calls end up in one State: the error did not clear the URL loaded before it.
        assertEquals(WebLauncherUIManager.State("offline", "https://127.0.0.1/page"), manager.uiFlow.first())
        // A null url keeps the loaded one and does not leave the page.
        manager.interactor.loadUrl(null)
        // read() gives null, so no navigation is pending after the null URL.
        assertNull(manager.navigationFlow.first().read())

        manager.interactor.exit()
        val target = manager.navigationFlow.first()
        // exit asks to go back; the check relies on a new NavBack() being equal to the emitted
        // one.
        assertEquals(NavBack(), target.read())
        // A screen that collects again does not navigate again.
        assertNull(manager.navigationFlow.first().read())
    }

    @Test
    fun nullUrlBeforeAnyPageLeaves() = runBlocking {
        manager.interactor.loadUrl(null)
        // With no page loaded yet, a null URL makes the manager ask to go back at once.
        assertEquals(NavBack(), manager.navigationFlow.first().read())
    }
}
