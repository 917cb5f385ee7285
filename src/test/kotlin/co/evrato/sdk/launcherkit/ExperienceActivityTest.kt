/*
 * Starts ExperienceActivity under Robolectric from an intent whose extras name a configured core,
 * an ExperienceConfiguration and a request URL. The test checks the URL loaded into the embedded
 * WebView and that the dismiss button finishes the activity. A second test shows that an intent
 * without the core extra makes setup throw.
 */
package co.evrato.sdk.launcherkit

import android.content.Context
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import co.evrato.sdk.core.Core
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ExperienceActivityTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun showsTheExperienceOfItsExtrasAndFinishesOnDismiss() {
        // A core named activity is needed because the intent refers to the core by this name.
        Core.configure(context, host = "127.0.0.1:9", projectId = "project-a", name = "activity")
        // With a request URL given, the view loads that URL itself; the core's host is not used to
        // fetch an embed URL.
        val intent = Intent(context, ExperienceActivity::class.java)
            .putExtra(ExperienceActivity.ExperienceActivityCoreIdentifierExtra, "activity")
            .putExtra(ExperienceActivity.ExperienceActivityConfigExtra, ExperienceConfiguration(eventId = "ev2"))
            .putExtra(ExperienceActivity.ExperienceActivityRequestExtra, "https://127.0.0.1:9/experience/")
        val activity = Robolectric.buildActivity(ExperienceActivity::class.java, intent).setup().get()

        // The activity's container holds the ExperienceView, whose first child is the WebView.
        val view = activity.findViewById<FrameLayout>(R.id.container)!!.getChildAt(0) as ExperienceView
        val url = shadowOf(view.getChildAt(0) as WebView).lastLoadedUrl
        // The bridge id in the query differs per view, so only the prefix and suffix around it are
        // compared.
        assertTrue(url, url.startsWith("https://127.0.0.1:9/experience/?micBridgeId="))
        // For eventId ev2 the query ends with &micHideHeaderAndFooter=1&e=ev2.
        assertTrue(url, url.endsWith("&micHideHeaderAndFooter=1&e=ev2"))

        activity.findViewById<View>(R.id.dismiss)!!.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun refusesToStartWithoutACore() {
        val intent = Intent(context, ExperienceActivity::class.java)
        // The intent carries no extras, so the activity finds no core and setup fails.
        val error = assertThrows(RuntimeException::class.java) { Robolectric.buildActivity(ExperienceActivity::class.java, intent).setup() }
        assertEquals("EvratoSDK Core was not set for ExperienceActivity", error.message)
    }
}
