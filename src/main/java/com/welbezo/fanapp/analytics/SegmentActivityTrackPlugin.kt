/*
 * A Segment utility plugin. Adding it to a client runs setup, which publishes that client for the
 * app-wide track calls. From then on, each started activity is reported as a screen named after
 * its simple class name.
 */
package com.welbezo.fanapp.analytics

import android.app.Activity
import com.segment.analytics.kotlin.android.plugins.AndroidLifecycle
import com.segment.analytics.kotlin.core.Analytics
import com.segment.analytics.kotlin.core.platform.Plugin

/**
 * Reports each started Activity as a screen view, and makes the client it is added to the one that
 * [trackEvent] and [trackNavScreen] send to.
 */
class SegmentActivityTrackPlugin : Plugin, AndroidLifecycle {
    override val type: Plugin.Type = Plugin.Type.Utility
    override lateinit var analytics: Analytics

    override fun setup(analytics: Analytics) {
        // The base setup stores the client in analytics, which onActivityStarted needs.
        super.setup(analytics)
        segmentClient = analytics
    }

    override fun onActivityStarted(activity: Activity?) {
        activity?.let { analytics.screen(it.javaClass.simpleName) }
    }
}
