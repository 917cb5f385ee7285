/*
 * Fills the global ApiRoutes and UserDevice values from the Robolectric application, then reads
 * them back. setAPIEnv and setDeviceProperties must run before the reads, because those calls set
 * the values checked here. The device id is the argument passed in, while the routes and the user
 * agent come from the app's resources.
 */
package com.welbezo.fanapp.utils

import com.welbezo.fanapp.kotlin.data.network.ApiRoutes
import com.welbezo.fanapp.kotlin.data.network.user.UserDevice
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class EnvironmentTest {
    @Test
    fun routesAndUserAgentComeFromTheAppResources() {
        val app = RuntimeEnvironment.getApplication()
        setAPIEnv(app)
        setDeviceProperties(app, "segment-device")

        assertEquals("http://127.0.0.1:8080/v1/fa/home/me", ApiRoutes.FOR_YOU_CARDS)
        assertEquals("http://127.0.0.1:8080/api/logout", ApiRoutes.LOGOUT)
        assertEquals("segment-device", UserDevice.DEVICE_ID)
        // The message argument prints the whole user agent if the prefix check fails.
        assertTrue(UserDevice.USER_AGENT_STRING, UserDevice.USER_AGENT_STRING.startsWith("Welbezo (Fan App; com.welbezo.fanapp; "))
    }
}
