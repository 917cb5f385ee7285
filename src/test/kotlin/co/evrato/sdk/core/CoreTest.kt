/*
 * Tests Core's registry of named cores and IdentifyKit on one core, under Robolectric. The first
 * test configures the default core twice and two named cores, then reads their options back. The
 * second runs IdentifyKit against an EvratoPlatformStandIn that holds user data by token. It
 * follows one good and one refused credential through the listener and getUserData's callback.
 */
package co.evrato.sdk.core

import androidx.test.core.app.ApplicationProvider
import co.evrato.identifykit.IdentifyKit
import co.evrato.sdk.common.interfaces.IdentifyKitListener
import co.evrato.sdk.common.models.Credentials
import co.evrato.sdk.common.models.UserData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.evrato.EvratoPlatformStandIn
import java.net.URL
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class CoreTest {

    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()

    @Test
    fun configureMakesTheDefaultCoreAndNamedCores() {
        // Core's registry outlives a test instance, so a default core left by another test is
        // removed first; runCatching lets the test go on if purging throws.
        runCatching { Core.purgeCore("default") }
        Core.configure(context, host = "https://games.example", projectId = "project-1")
        // A second configure under the default name leaves the first core in place: the assertions
        // below still expect games.example and project-1.
        Core.configure(context, host = "other.example", projectId = "project-2")
        Core.configure(context, host = "second.example", projectId = "project-3", name = "second")
        Core.configure(context, URL("https://third.example/projects/p4"), name = "third")

        assertEquals("games.example", Core.default.options.host)
        assertEquals("project-1", Core.default.configuration.projectUUID)
        assertEquals("project-3", Core.core("second").options.projectUUID)
        assertEquals(URL("https://third.example/projects/p4"), Core.core("third").options.projectURL)
        // Each named core has its own connect object.
        assertNotSame(Core.default.connect, Core.core("second").connect)
        // An unknown name throws a RuntimeException rather than giving null or the default core.
        assertTrue(runCatching { Core.core("missing") }.exceptionOrNull() is RuntimeException)
        // Purged again so later tests in the same JVM start without this default.
        Core.purgeCore("default")
    }

    @Test
    fun identifyKitReadsTheUserDataOfItsCredentials() {
        EvratoPlatformStandIn("project-id").use { platform ->
            platform.trustItHere()
            // token-1 gets user data with one event attribute, g1 named Quiz; a token with no
            // entry, such as refused below, fails.
            platform.users["token-1"] = mapOf("eventAttributes" to mapOf("g1" to mapOf("name" to "Quiz")))
            Core.configure(context, host = platform.host, projectId = "project-id", name = "identify")
            val kit = IdentifyKit.from(Core.core("identify"))
            // IdentifyKit.from hands back the same kit for the same core.
            assertSame(kit, IdentifyKit.from(Core.core("identify")))
            val told = LinkedBlockingQueue<Any>()
            kit.add(object : IdentifyKitListener {
                override fun onCredentialsUpdated(credentials: Credentials?) { told.add(credentials!!) }
                override fun onCredentialsValidationFailed(exception: Exception) { told.add(exception) }
            })

            kit.credentials = Credentials("token-1")
            // poll has no timeout here, so setting credentials must already have told the listener
            // before the setter returned.
            assertEquals(Credentials("token-1"), told.poll())
            val result = LinkedBlockingQueue<Result<UserData>>()
            kit.getUserData { result.add(it) }
            // The user data is read from data.data["userData"] of the successful result.
            val userData = result.poll(10, TimeUnit.SECONDS)!!.getOrThrow().data.data["userData"] as Map<*, *>
            assertEquals(mapOf("g1" to mapOf("name" to "Quiz")), userData["eventAttributes"])

            kit.credentials = Credentials("refused")
            // Clears the update queued for refused, so the next item can only be the validation
            // failure.
            told.clear()
            kit.getUserData { result.add(it) }
            assertTrue(result.poll(10, TimeUnit.SECONDS)!!.isFailure)
            // A failed fetch also reaches the listener as onCredentialsValidationFailed.
            assertTrue(told.poll(10, TimeUnit.SECONDS) is Exception)
        }
    }
}
