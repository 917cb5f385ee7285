/*
 * Inflates activity_experience without a parent and exposes its root, container and dismiss views.
 */
package co.evrato.sdk.launcherkit.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import co.evrato.sdk.launcherkit.R

/** The views of `activity_experience`, written out as view binding would generate them. */
class ActivityExperienceBinding private constructor(
    val root: FrameLayout,
    val container: FrameLayout,
    val dismiss: View,
) {
    companion object {
        fun inflate(inflater: LayoutInflater): ActivityExperienceBinding {
            val root = inflater.inflate(R.layout.activity_experience, null, false) as FrameLayout
            // The !! calls throw NullPointerException at inflation if the layout lacks container
            // or dismiss, rather than later when they are used.
            return ActivityExperienceBinding(root, root.findViewById<FrameLayout>(R.id.container)!!, root.findViewById<View>(R.id.dismiss)!!)
        }
    }
}
