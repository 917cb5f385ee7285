/*
 * Checks shared helpers: URL encoding round trips, parsing date-time text and epoch seconds into
 * the device's zone, ISO formatting, and clamping an offset to a text's length.
 */
package com.welbezo.fanapp.core.domain

import com.welbezo.fanapp.core.domain.network.decodeUrl
import com.welbezo.fanapp.core.domain.network.encodeUrl
import com.welbezo.fanapp.core.domain.util.asDateTime
import com.welbezo.fanapp.core.domain.util.coerceWith
import com.welbezo.fanapp.core.domain.util.toIsoString
import java.time.LocalDate
import java.time.LocalDateTime
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CoreUtilTest {
    @Test
    fun urlSurvivesEncodeAndDecodeAsOneArgument() {
        // The URL holds a space, a query, a path inside a parameter and a fragment, and all of
        // them must survive the round trip.
        val url = "https://shop.test/cart?item=a b&next=/x#top"
        val encoded = url.encodeUrl
        // No '/', '?' or '&' is left, so the encoded URL can travel as a single argument.
        assertFalse(encoded.contains('/') || encoded.contains('?') || encoded.contains('&'))
        assertEquals(url, encoded.decodeUrl)
    }

    @Test
    fun dateTimesParseIntoTheDeviceZoneAndBadOnesAreNull() {
        val zone = TimeZone.getDefault()
        // The default zone is JVM-wide, so it is fixed here for predictable results and put back
        // in finally for later tests.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
        try {
            // An instant ending in Z is moved into the device zone: 02:00 UTC is 22:00 on the day
            // before at New York's summer offset of UTC-4.
            assertEquals(LocalDate.of(2024, 7, 4), "2024-07-05T02:00:00Z".asDateTime()?.toLocalDate())
            // Text without an offset is taken as local time and kept as written.
            assertEquals(LocalDateTime.of(2024, 7, 5, 2, 0), "2024-07-05T02:00:00".asDateTime())
            assertNull("tomorrow".asDateTime())
            // A Long is read as epoch seconds and shown in the device zone.
            assertEquals(LocalDateTime.of(2024, 7, 4, 22, 0), 1720144800L.asDateTime())
            assertEquals("2024-07-05T00:00:00", LocalDate.of(2024, 7, 5).atStartOfDay().toIsoString())
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun offsetIsKeptWithinTheText() {
        // Offsets are clamped to the range from 0 to the text's length: 7 becomes 3 for a
        // three-letter text, -1 becomes 0, and 2 stays 2.
        assertEquals(3, 7.coerceWith("abc"))
        assertEquals(0, (-1).coerceWith("abc"))
        assertEquals(2, 2.coerceWith("abc"))
    }
}
