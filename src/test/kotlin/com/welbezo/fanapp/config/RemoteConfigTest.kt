/*
 * Tests the config objects against a LaunchDarkly client whose flags the test sets directly:
 * defaults when no flag exists, a field read from a flag object, a standalone boolean flag, a map
 * keyed by screen, and values that a flags listener saves into BaseConfig for use once the client
 * is closed. Each test starts with BaseConfig registered, no flags and a new client, and ends with
 * the client closed and the flags cleared.
 */
package com.welbezo.fanapp.config

import com.launchdarkly.sdk.LDContext
import com.launchdarkly.sdk.LDValue
import com.launchdarkly.sdk.android.LDClient
import com.launchdarkly.sdk.android.LDConfig
import com.welbezo.fanapp.config.NavigationConfig.NavUI
import com.welbezo.fanapp.config.shared.BaseConfig
import com.welbezo.fanapp.core.domain.network.decodeUrl
import com.welbezo.fanapp.launchdarkly.LDAllFlagsStatusListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Config reads through BaseConfig and the LaunchDarkly client. The config DataStore lives for the
 * whole test JVM, so each test reads keys of its own.
 */
@RunWith(RobolectricTestRunner::class)
class RemoteConfigTest {
    private lateinit var client: LDClient

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        BaseConfig.register(app)
        // Each test's first assertions expect defaults, so flags put by an earlier test are
        // cleared first.
        LDClient.clearFlags()
        // The last argument is how many seconds init waits for the client to start; with 0 it
        // returns at once.
        client = LDClient.init(
            app,
            LDConfig.Builder(LDConfig.Builder.AutoEnvAttributes.Enabled).mobileKey("key").build(),
            LDContext.create("device"),
            0
        )
    }

    @After
    fun tearDown() {
        client.close()
        LDClient.clearFlags()
    }

    @Test
    fun footerLinkIsTheFieldOfTheFooterSetOrItsDefault() {
        // Footer links come back percent-encoded, so the default is compared after decodeUrl and
        // the flag value below in its encoded form.
        assertEquals("http://127.0.0.1:8080/legal/terms-of-use", PolicyConfig.termsOfUse.decodeUrl)

        LDClient.putFlag(
            "footer-links",
            LDValue.buildObject().put("privacy_policy", "https://legal.test/privacy?lang=en").build()
        )
        assertEquals("https%3A%2F%2Flegal.test%2Fprivacy%3Flang%3Den", PolicyConfig.privacyPolicy)
    }

    @Test
    fun booleanInASetIsTheLaunchDarklyValueAndTheDefaultWhenTheFieldIsMissing() {
        assertTrue(NavUI.scoresEnabled)
        LDClient.putFlag("navigation-features", LDValue.buildObject().put("home_tab", "scores").build())
        // The flag now exists but lacks scores_enabled, so the default still holds, while the
        // home_tab string maps to the SCORES enum value.
        assertTrue(NavUI.scoresEnabled)
        assertEquals(NavUI.HomeTab.SCORES, NavUI.homeTab)

        LDClient.putFlag("navigation-features", LDValue.buildObject().put("scores_enabled", false).build())
        // An explicit false in the set overrides the default.
        assertFalse(NavUI.scoresEnabled)
    }

    @Test
    fun standaloneFlagGivesTheFeatureStateAndAMissingFlagItsDefault() {
        assertTrue(ShopConfig.LoginModal.enabled)
        LDClient.putFlag("shop-login-modal-enabled", LDValue.of(false))
        assertFalse(ShopConfig.LoginModal.enabled)
    }

    @Test
    fun degradedUriEntryIsReadFromTheDegradedSetByScreenKey() {
        // Null both with no flag and, later, with a flag that lacks the key.
        assertNull(getDegradedURIMessage("games"))
        LDClient.putFlag(
            "degraded-uris",
            LDValue.parse("""{"scores": {"message": "Scores are delayed", "isDismissible": true}, "foryou": {}}""")
        )
        assertEquals(DegradedURIEntry("Scores are delayed", true), getDegradedURIMessage("scores"))
        // An empty entry object gives a null message and a false dismissible flag.
        assertEquals(DegradedURIEntry(null, false), getDegradedURIMessage("foryou"))
        assertNull(getDegradedURIMessage("games"))
    }

    @Test
    fun flagsSavedOnChangeAreUsedWhenLaunchDarklyIsGone() {
        // The listener saves changed flags into BaseConfig in the background, so the loop waits up
        // to 5 seconds for the value to appear.
        client.registerAllFlagsListener(LDAllFlagsStatusListener())
        LDClient.putFlag("support-links", LDValue.buildObject().put("commerce_support", "https://help.test/shop").build())
        val deadline = System.currentTimeMillis() + 5000
        // The saved key is the flag key and the field name joined with nothing between them.
        while (BaseConfig.getString("support-linkscommerce_support", "") == "" && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
        }

        // With the client closed, the saved field gives its value and the field that was never
        // saved gives its default.
        client.close()
        assertEquals("https://help.test/shop", SupportConfig.commerceLink)
        assertEquals("http://127.0.0.1:8080/support/fanapp", SupportConfig.fanappLink)
    }
}
