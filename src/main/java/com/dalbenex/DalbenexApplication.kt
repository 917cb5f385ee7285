/*
 * Sets up the app's SDKs once per process when the Application is created. onCreate installs crash
 * reporting, then runs the Firebase setup and the Datadog setup in that order. The Datadog setup
 * initializes the core SDK with tracking consent already granted, then enables RUM, Logs and Trace
 * on that core and registers a global OpenTracing tracer.
 */
package com.dalbenex

import android.app.Activity
import android.app.Application
import com.datadog.android.Datadog
import com.datadog.android.DatadogSite
import com.datadog.android.core.configuration.Configuration
import com.datadog.android.log.Logs
import com.datadog.android.log.LogsConfiguration
import com.datadog.android.privacy.TrackingConsent
import com.datadog.android.rum.Rum
import com.datadog.android.rum.RumConfiguration
import com.datadog.android.rum.tracking.ActivityViewTrackingStrategy
import com.datadog.android.rum.tracking.ComponentPredicate
import com.datadog.android.trace.AndroidTracer
import com.datadog.android.trace.Trace
import com.datadog.android.trace.TraceConfiguration
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.ktx.messaging
import io.opentracing.util.GlobalTracer
import startup.AppMonitoring
import util.CrashReporting

/**
 * Custom [Application] class that sets up Firebase and Datadog.
 *
 */
open class DalbenexApplication : Application() {
    /**
     * Initializes the Datadog SDK with RUM, logs and tracing.
     */
    private fun initSdks() {
        // Datadog SDK
        val environment = getString(R.string.datadog_env)
        val clientToken = getString(R.string.datadog_device_id)
        // This must run before the Rum, Logs and Trace enable calls below, because each of them
        // attaches to this initialized core.
        Datadog.initialize(
            context = this,
            configuration = Configuration.Builder(
                clientToken = clientToken,
                env = environment,
                variant = this.packageName,
            )
                .useSite(DatadogSite.US1)
                .build(),
            trackingConsent = TrackingConsent.GRANTED,
        )

        // RUM; MainActivity is excluded from automatic view tracking
        val rumConfig = RumConfiguration.Builder(getString(R.string.datadog_app_id))
            .trackBackgroundEvents(true)
            .trackLongTasks(1000L)
            .useViewTrackingStrategy(
                strategy = ActivityViewTrackingStrategy(
                    true,
                    object : ComponentPredicate<Activity> {
                        // Returning false keeps MainActivity out of automatic RUM view tracking,
                        // while every other Activity is tracked.
                        override fun accept(component: Activity): Boolean = component !is MainActivity

                        // Returning null sets no custom name, so the SDK uses its default view
                        // name for tracked activities.
                        override fun getViewName(component: Activity): String? = null
                    },
                ),
            )
            .build()
        Rum.enable(rumConfig)

        // Logs
        val logsConfig = LogsConfiguration.Builder()
            .build()
        Logs.enable(logsConfig)

        // Trace
        val traceConfig = TraceConfiguration.Builder()
            .build()
        // Trace is enabled before the AndroidTracer is built, so the tracer can attach to the
        // Trace feature.
        Trace.enable(traceConfig)

        // Global tracer
        GlobalTracer.registerIfAbsent(
            AndroidTracer.Builder()
                .setPartialFlushThreshold(10)
                .build(),
        )
    }

    /**
     * Enables the Firebase SDKs involved in the project:
     * - Firebase messaging
     * - Firebase analytics
     */
    private fun enableFirebase() {
        // Setup FirebaseMessaging and FirebaseAnalytics SDKs
        val firebaseMessaging = Firebase.messaging
        // Auto-init lets Firebase Messaging get its registration token at startup without another
        // call.
        firebaseMessaging.isAutoInitEnabled = true

        val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        firebaseAnalytics.setAnalyticsCollectionEnabled(true)

        // This runs before initSdks, so it starts before Datadog is initialized.
        AppMonitoring.start(this)
    }

    /**
     * Performs the app initialization for all SDKs involved in the project.
     */
    private fun initialize() {
        enableFirebase()
        // Firebase is set up first, so Datadog tracing is not yet active while the Firebase setup
        // runs.
        initSdks()
    }

    override fun onCreate() {
        super.onCreate()

        // Crash reporting is installed before any SDK setup runs.
        CrashReporting.install(this)

        initialize()
    }
}
