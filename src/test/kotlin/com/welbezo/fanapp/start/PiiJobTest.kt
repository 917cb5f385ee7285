/*
 * Registers a Places suggestion and signs in as the fan with code fan-code-2, whom the gateway's
 * data has as not eligible. The test goes through the date of birth, name and address steps before
 * the launcher loads. It then reads the gateway's user-info endpoint directly, with the session
 * token taken from Koin, to check the saved eligibility, name and address as the server holds them
 * rather than as the screen shows them.
 */
package com.welbezo.fanapp.start

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AddressComponent
import com.google.android.libraries.places.api.model.AddressComponents
import com.google.android.libraries.places.api.model.Place
import com.welbezo.fanapp.FanApplication
import com.welbezo.fanapp.kotlin.data.session.SessionRepository
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.experimental.categories.Category
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.annotation.Config

/**
 * A user not eligible for free-to-play launching a game gives the date of birth, the name and the
 * address (a Places suggestion); the gateway's user info then holds them and the launcher opens.
 */
@RunWith(AndroidStartRunner::class)
@Category(AppStart::class)
@Config(application = FanApplication::class, qualifiers = PHONE)
class PiiJobTest {
    @get:Rule
    val app = FanAppStart()

    /** The gateway's user info, read with the session's token as the app reads it. */
    private fun userInfo(): JsonObject {
        // There must be a current session, so the call comes only after sign-in; without one the
        // !! throws.
        val token = getKoin().get<SessionRepository>().currentSession!!.token.tokenString
        // The gateway's own port is used. The connection sends a GET by default, and a failing
        // status makes inputStream throw IOException.
        val connection = URL("http://127.0.0.1:${app.gateway.port}/v1/fa/user-info").openConnection() as HttpURLConnection
        connection.setRequestProperty("Authorization", "Bearer $token")
        // use closes the reader once the whole body has been read.
        return Json.parseToJsonElement(connection.inputStream.bufferedReader().use { it.readText() }).jsonObject
    }

    @Test
    fun dateOfBirthNameAndAddressMakeTheUserEligibleAndTheGameLaunches() {
        // The suggestion is registered before the address step, so that typing the street can list
        // it. Its components give the street number, the route, the city, the state's short name
        // and the postal code.
        Places.places += Place(ADDRESS_ID, ADDRESS, AddressComponents(listOf(
            AddressComponent("12", "12", listOf("street_number")),
            AddressComponent("Market Street", "Market St", listOf("route")),
            AddressComponent("Philadelphia", "Philadelphia", listOf("locality")),
            AddressComponent("Pennsylvania", "PA", listOf("administrative_area_level_1")),
            AddressComponent("19106", "19106", listOf("postal_code")),
        )))
        app.home()
        app.signIn("fan-code-2")
        app.waitFor("$25.50")
        app.compose.onNodeWithText("Games").performClick()
        app.waitFor("Set Picks")
        app.compose.onNodeWithText("Set Picks").performClick()

        app.waitFor("When were you born?")
        app.compose.onNodeWithText("Date of birth").performTextInput("01151990")
        app.compose.onNodeWithText("Continue").performClick()
        app.waitFor("What's your name?")
        app.compose.onNodeWithText("First name").performTextInput("Sam")
        app.compose.onNodeWithText("Last name").performTextInput("Rivera")
        app.compose.onNodeWithText("Continue").performClick()
        app.waitFor("What's your address?")
        app.compose.onNodeWithText("Street address").performTextInput("12 Market")
        // The suggestion is searched from the typed text, so the test waits until its full text is
        // listed before tapping it.
        app.waitFor(ADDRESS)
        println("Screen: ${app.screen()}")
        app.compose.onNodeWithText(ADDRESS).performClick()
        app.compose.onNodeWithText("Continue").performClick()

        // loadedUrl waits up to 10 seconds, which covers the save and the launcher's load after
        // the last Continue.
        assertTrue(app.loadedUrl().endsWith("&e=game-1"))
        val info = userInfo()
        println("User info: $info")
        // The flag is compared as the primitive's text content, "true", so a JSON boolean and a
        // JSON string both pass.
        assertEquals("true", info["is_eligible_for_ftp"]!!.jsonPrimitive.content)
        assertEquals(listOf("Sam", "Rivera"), listOf("first_name", "last_name").map { info["name"]!!.jsonObject[it]!!.jsonPrimitive.content })
        val address = info["address"]!!.jsonObject
        // line_one must join the street number and the route's long name ("12" and "Market
        // Street"), not the short "Market St", while subdivision takes the state's short name.
        assertEquals(
            listOf("12 Market Street", "Philadelphia", "PA", "19106"),
            listOf("line_one", "city", "subdivision", "postal_code").map { address[it]!!.jsonPrimitive.content },
        )
    }

    private companion object {
        const val ADDRESS_ID = "place-market-12"
        const val ADDRESS = "12 Market St, Philadelphia, PA 19106, USA"
    }
}
