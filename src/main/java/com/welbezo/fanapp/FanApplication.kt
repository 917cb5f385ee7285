/*
 * Sets up the app process: on creation it starts logging, Evrato, the API environment and device
 * properties, then Koin with the feature modules, and then analytics, feature flags, attribution,
 * push and monitoring services in a fixed order. Segment must start before Datadog, because the
 * Datadog step reads the Segment device id through the shared companion field segmentAnalytics,
 * which is lateinit and throws if read before initSegment assigns it. The Datadog step also
 * installs a builder hook on OkHttpFanClient that adds tracing interceptors. The class also serves
 * as Coil's image loader factory and reports memory callbacks to the Datadog RUM monitor.
 */
package com.welbezo.fanapp

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Build

import co.evrato.sdk.core.Core

import coil.ComponentRegistry
import coil.ImageLoader
import coil.ImageLoaderFactory
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.decode.SvgDecoder
import coil.disk.DiskCache
import coil.memory.MemoryCache

import com.appsflyer.AppsFlyerLib
import com.welbezo.fanapp.analytics.SegmentActivityTrackPlugin
import com.welbezo.fanapp.analytics.SegmentAmplitudeSession
import com.welbezo.fanapp.analytics.SegmentMeteredFlushPolicy
import com.welbezo.fanapp.config.SalesforceConfig
import com.welbezo.fanapp.config.shared.BaseConfig
import com.welbezo.fanapp.core.domain.log.logDebug
import com.welbezo.fanapp.core.domain.log.logDebugRemotely
import com.welbezo.fanapp.core.domain.log.logInfo
import com.welbezo.fanapp.core.modules.appModule
import com.welbezo.fanapp.core.ui.extension.getAvailableMemory
import com.welbezo.fanapp.core.ui.extension.isDebugBuild
import com.welbezo.fanapp.design.system.placeholder.placeholderDrawable
import com.welbezo.fanapp.home.modules.authModule
import com.welbezo.fanapp.home.modules.betslipModule
import com.welbezo.fanapp.home.modules.emailVerifyModule
import com.welbezo.fanapp.home.modules.fanCashModule
import com.welbezo.fanapp.home.modules.forYouModule
import com.welbezo.fanapp.home.modules.gameLauncherModule
import com.welbezo.fanapp.home.modules.gamesModule
import com.welbezo.fanapp.home.modules.homeModule
import com.welbezo.fanapp.home.modules.notificationModule
import com.welbezo.fanapp.home.modules.pastResultsModule
import com.welbezo.fanapp.home.modules.piiModule
import com.welbezo.fanapp.home.modules.profileModule
import com.welbezo.fanapp.home.modules.scoresEventDetailModule
import com.welbezo.fanapp.home.modules.scoresModule
import com.welbezo.fanapp.home.modules.shopModule
import com.welbezo.fanapp.home.modules.supportModule
import com.welbezo.fanapp.home.modules.webLauncherModule
import com.welbezo.fanapp.kotlin.data.dataModule
import com.welbezo.fanapp.kotlin.data.network.OkHttpFanClient
import com.welbezo.fanapp.launchdarkly.LDAllFlagsStatusListener
import com.welbezo.fanapp.launchdarkly.LDFlagStatusListener
import com.welbezo.fanapp.launchdarkly.LaunchDarklyUtils
import com.welbezo.fanapp.notifications.areNotificationsEnabled
import com.welbezo.fanapp.utils.FanLog
import com.welbezo.fanapp.utils.PlacesClient
import com.welbezo.fanapp.utils.setAPIEnv
import com.welbezo.fanapp.utils.setDeviceProperties
import com.welbezo.fanapp.web.allowedInternalHosts
import com.datadog.android.Datadog
import com.datadog.android.DatadogSite
import com.datadog.android.core.configuration.Configuration
import com.datadog.android.log.Logs
import com.datadog.android.log.LogsConfiguration
import com.datadog.android.okhttp.DatadogEventListener
import com.datadog.android.okhttp.DatadogInterceptor
import com.datadog.android.okhttp.trace.TracingInterceptor
import com.datadog.android.privacy.TrackingConsent
import com.datadog.android.rum.GlobalRumMonitor
import com.datadog.android.rum.Rum
import com.datadog.android.rum.RumActionType
import com.datadog.android.rum.RumConfiguration
import com.datadog.android.rum.RumErrorSource
import com.datadog.android.rum.tracking.ActivityViewTrackingStrategy
import com.datadog.android.rum.tracking.ComponentPredicate
import com.datadog.android.trace.AndroidTracer
import com.datadog.android.trace.Trace
import com.datadog.android.trace.TraceConfiguration
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.ktx.messaging
import com.launchdarkly.sdk.android.LDClient
import com.launchdarkly.sdk.android.LDConfig
import com.salesforce.marketingcloud.MarketingCloudConfig
import com.salesforce.marketingcloud.notifications.NotificationCustomizationOptions
import com.salesforce.marketingcloud.sfmcsdk.InitializationStatus
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkModuleConfig
import com.segment.analytics.kotlin.android.Analytics
import com.segment.analytics.kotlin.core.Analytics
import com.segment.analytics.kotlin.core.Storage
import com.segment.analytics.kotlin.core.platform.policies.CountBasedFlushPolicy
import com.segment.analytics.kotlin.core.platform.policies.FrequencyFlushPolicy
import com.segment.analytics.kotlin.destinations.appsflyer.AppsFlyerDestination
import com.segment.analytics.kotlin.destinations.firebase.FirebaseDestination

import io.opentracing.util.GlobalTracer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import okhttp3.OkHttpClient

import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.KoinApplication
import org.koin.core.context.startKoin

/**
 * As an ImageLoaderFactory, Coil asks newImageLoader for its shared loader the first time one is
 * needed, instead of building a default loader.
 */
class FanApplication : Application(), ImageLoaderFactory {
    /**
     * Allows at most one LaunchDarkly retry: it is set to false before the retry runs, so the
     * retry's own 3-second check finds it false and cannot start a third init.
     */
    private var ldRetryAllowed = true


    /**
     * Must run after initSegment, because the last step reads the device id from segmentAnalytics.
     * Consent is passed as GRANTED, so the SDK collects and sends data from startup.
     */
    private fun initDatadog() {
        val trackingConsent = TrackingConsent.GRANTED

        val clientToken = getString(R.string.datadog_env)
        val unique_device_id = getString(R.string.datadog_device_id)

        Datadog.initialize(
            this,
            Configuration
                .Builder(
                    clientToken = unique_device_id,
                    env = clientToken,
                    variant = "production",
                    service = this.packageName
                )
                // Specify the Datadog site of the organization.
                .useSite(DatadogSite.US1)
                .setFirstPartyHosts(
                    allowedInternalHosts
                )
                .build(),
            trackingConsent
        )

        // Enable RUM to monitor user interactions and performance
        val rumApplicationID = getString(R.string.datadog_app_id)

        // Records frustration signals, user interactions and background events, and reports
        // main-thread work over 1000 ms as long tasks.
        val builder =
            RumConfiguration.Builder(rumApplicationID)
                .trackFrustrations(true)
                .trackLongTasks(longTaskThresholdMs = 1000L)
                .trackUserInteractions()
                .trackBackgroundEvents(true)


        // Each activity becomes a RUM view, with its intent extras attached because of the true
        // argument, except FanAppActivity, which the predicate rejects. Returning null from
        // getViewName keeps the default view name.
        val rumConfig = builder.useViewTrackingStrategy(
            ActivityViewTrackingStrategy(
                true,
                object : ComponentPredicate<Activity> {
                    override fun accept(component: Activity): Boolean {
                        return component !is FanAppActivity
                    }

                    override fun getViewName(component: Activity): String? {
                        return null
                    }
                },
            ),
        ).build()
        Rum.enable(rumConfig)

        // Enable logging
        Logs.enable(LogsConfiguration.Builder().build())

        // Tracing
        Trace.enable(
            TraceConfiguration
                .Builder()
                .build(),
        )

        // Setup tracer
        val tracer = AndroidTracer.Builder()
            .setPartialFlushThreshold(10)
            .build()
        // Spans are sent in batches once 10 have finished in a trace. registerIfAbsent keeps any
        // tracer that is already registered globally, so only the first registration takes effect.
        GlobalTracer.registerIfAbsent(tracer)


        // The lambda runs with an OkHttpClient.Builder as its receiver, so this is the builder
        // passed to configureOkHttp, not the application. That builder gets the Datadog
        // interceptors and event listener.
        OkHttpFanClient.clientBuilder = {
            configureOkHttp(this)
        }

        // Adds the Segment device id to all later RUM events, under the key from
        // datadog_trace_device_id, so Datadog sessions can be matched to Segment data. The value
        // is passed as read and may be null.
        GlobalRumMonitor
            .get().addAttribute(
                getString(R.string.datadog_trace_device_id),
                segmentAnalytics.storage.read(Storage.Constants.DeviceId)
            )
    }

    /**
     * Turns on automatic FCM token setup and Firebase Analytics collection for this install.
     */
    private fun initFirebase() {
        Firebase.messaging.isAutoInitEnabled = true
        FirebaseAnalytics.getInstance(this).setAnalyticsCollectionEnabled(true)
        areNotificationsEnabled
    }

    /**
     * A start wait of 0 means init returns at once instead of blocking onCreate until flags load.
     * The two listeners registered below receive status and flag updates afterward.
     */
    internal fun initLaunchDarkly() {
        val ldClient = LDClient.init(
            this@FanApplication, LDConfig.Builder(LDConfig.Builder.AutoEnvAttributes.Enabled)
                .mobileKey(getString(R.string.launchdarkly_key)).build(),
            LaunchDarklyUtils.createLDDeviceContext(),
            0
        )


        ldClient.registerStatusListener(LDFlagStatusListener())
        ldClient.registerAllFlagsListener(LDAllFlagsStatusListener())

        logDebug("Launch Darkly Initialized")


        // Retry initialization once if the client is still not initialized after 3 seconds
        CoroutineScope(Dispatchers.IO).launch {
            // Runs off the main thread, so the 3000 ms wait does not delay startup.
            delay(3000L)
            // Retries only if the client is still uninitialized after the wait, and only once. The
            // flag is cleared before the nested call, so the coroutine that call launches cannot
            // retry again.
            if (!ldClient.isInitialized) {
                if (ldRetryAllowed) {
                    ldRetryAllowed = false
                    this@FanApplication.initLaunchDarkly()
                    // Sent only when a retry happens, so remote logs count LaunchDarkly start
                    // timeouts.
                    logDebugRemotely(
                        "LAUNCH DARKLY TIMEOUT"
                    )
                }
            }
        }

    }

    /**
     * Reads the host and project id from string resources. onCreate calls this before Koin starts.
     */
    private fun initEvrato() {
        Core.configure(
            context = this,
            host = getString(R.string.evrato_host),
            projectId = getString(R.string.evrato_projectId)
        )
    }

    /**
     * Builds the push module from SalesforceConfig values and uses the flag drawable as the
     * notification icon. The completion callback only logs the reported status.
     */
    private fun initSalesforce() {
        SFMCSdk.configure(
            applicationContext as Application,
            SFMCSdkModuleConfig.build {
                pushModuleConfig = MarketingCloudConfig.builder().apply {
                    setApplicationId(SalesforceConfig.appId)
                    setAccessToken(SalesforceConfig.token)
                    setSenderId(SalesforceConfig.senderId)
                    setMarketingCloudServerUrl(SalesforceConfig.marketingUrl)
                    val notificationCustomizationOptions = NotificationCustomizationOptions.create(
                        com.welbezo.fanapp.design.system.R.drawable.ic_dalbenex_flag
                    )
                    setNotificationCustomizationOptions(notificationCustomizationOptions)
                }.build(applicationContext)
            }
        ) { initStatus ->
            logSalesforceStatus(this, initStatus)
        }

    }

    private fun initSegment() {
        // configureSegment runs inside the builder lambda, where this is the Segment
        // Configuration. It must set up flushing and device-id collection before the instance is
        // created.
        segmentAnalytics =
            Analytics(getString(R.string.segment_write_key), this) {
                configureSegment(this@FanApplication, this)
            }

        segmentAnalytics.enabled = true

        // Plugins run in the order added. The activity plugin tracks screens, the Firebase and
        // AppsFlyer destinations forward events to those services, and the Amplitude session
        // plugin gets a version string.
        segmentAnalytics.add(
            SegmentActivityTrackPlugin()
        )
        segmentAnalytics.add(FirebaseDestination(this))
        segmentAnalytics.add(
            SegmentAmplitudeSession(
                version = "1.0.27", context = this
            )
        )
        segmentAnalytics.add(AppsFlyerDestination(this))



        // The device id is read from Segment storage and can be null. When it is null, the
        // id-based overload of setDeviceProperties is skipped, and only the earlier call in
        // onCreate applies.
        val segmentId = segmentAnalytics.storage.read(Storage.Constants.DeviceId)
        if (segmentId != null) {
            setDeviceProperties(this, segmentId)
            logDebug("SEGMENT ID $segmentId")
        }
    }

    /**
     * Order matters: BaseConfig comes first, initSegment must come before initDatadog because of
     * segmentAnalytics, and AppsFlyer starts after initSegment has added its destination.
     */
    private fun initServices() {
        BaseConfig.register(this)
        initSegment()
        initLaunchDarkly()
        AppsFlyerLib.getInstance().start(this)
        initFirebase()
        initSalesforce()
        initDatadog()
        PlacesClient.register(this)
    }

    /**
     * Builds Coil's shared loader. It ignores HTTP cache headers, allows hardware bitmaps, and
     * allows RGB_565 (2 bytes per pixel instead of 4) only when the system reports low memory. Its
     * own OkHttp client gets Datadog request tracking but not the configureOkHttp hook.
     */
    override fun newImageLoader(): ImageLoader {
        // Setup Coil
        val imageLoaderBuilder =
            ImageLoader.Builder(this)
                .crossfade(true)
                .respectCacheHeaders(false)
                .allowHardware(true)
                .allowRgb565(
                    this.getAvailableMemory
                        .lowMemory
                )
                .okHttpClient(
                    OkHttpClient.Builder()
                        .addInterceptor(DatadogInterceptor())
                        .eventListenerFactory(DatadogEventListener.Factory())
                        .followRedirects(true)
                        .retryOnConnectionFailure(true)
                        .build()
                )

        // Components
        val componentsBuilder = ComponentRegistry.Builder()
            .apply {
                // From API 28, the platform ImageDecoder handles animated images. Older versions
                // use Coil's GifDecoder instead. SVG support is added in both cases.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    add(ImageDecoderDecoder.Factory())
                } else {
                    add(GifDecoder.Factory())
                }
            }
            .add(SvgDecoder.Factory())

        // Memory and disk caches are created lazily by the lambdas, and the placeholder drawable
        // shows while a request loads.
        val coilImageLoader = imageLoaderBuilder
            .components(componentsBuilder.build())
            .memoryCache { createMemoryCache(this) }
            .diskCache { createDiskCache(this) }
            .placeholder(drawable = placeholderDrawable(this)).build()

        return coilImageLoader
    }


    /**
     * The order matters: logging, the Evrato setup, the API environment and device properties
     * come first, then Koin, and only then the services, some of which may resolve Koin
     * dependencies.
     */
    override fun onCreate() {
        super.onCreate()

        FanLog.initialize(this)
        initEvrato()
        setAPIEnv(this)
        setDeviceProperties(this)

        // Koin starts before initServices, so services set up later can resolve Koin dependencies.
        startKoin {
            configureKoin(this@FanApplication, this)
        }

        initServices()
    }

    /**
     * LDClient.get throws if the client was never initialized. Any exception is logged at info
     * level so super.onTerminate still runs. Android calls onTerminate only in emulated process
     * environments.
     */
    override fun onTerminate() {
        try {
            LDClient.get().close()
        } catch (e: Exception) {
            logInfo(
                e.message, e.cause
            )
        }
        super.onTerminate()
    }


    override fun onLowMemory() {
        super.onLowMemory()
        // Records a low-memory warning as a RUM error with console source, no throwable and no
        // attributes.
        GlobalRumMonitor.get().addError("Low Memory warning", RumErrorSource.CONSOLE, null, emptyMap())
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // Records each trim callback as a custom RUM action. The raw level is in trim.level, so
        // sessions can be filtered by memory pressure.
        GlobalRumMonitor.get().addAction(
            type = RumActionType.CUSTOM,
            name = "Trim Memory warning",
            attributes = mapOf("trim.level" to level),
        )
    }

    companion object {
        /**
         * Shared across the app. It is assigned in initSegment, and reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var segmentAnalytics: Analytics

        /**
         * Limits the in-memory image cache to 25% of the memory available to the app, as Coil
         * computes it.
         */
        private fun createMemoryCache(context: Context): MemoryCache {
            return MemoryCache.Builder(context)
                .maxSizePercent(0.25)
                .build()
        }


        /**
         * 256 * 1024 * 1024 = 268,435,456 bytes, kept in cacheDir/image_cache. The system may
         * clear this directory when storage runs low.
         */
        private fun createDiskCache(context: FanApplication): DiskCache {
            return DiskCache.Builder()
                .directory(context.cacheDir.resolve("image_cache"))
                .maxSizeBytes(256 * 1024 * 1024)
                .build()
        }

        /**
         * Gives Koin the application context and loads every feature module. The Koin logger is
         * installed only for debug builds.
         */
        private fun configureKoin(
            context: FanApplication,
            koinApp: KoinApplication
        ) {
            with(koinApp) {
                androidContext(context)

                modules(
                    appModule,
                    homeModule,
                    authModule,
                    scoresEventDetailModule,
                    gamesModule,
                    forYouModule,
                    shopModule,
                    profileModule,
                    fanCashModule,
                    notificationModule,
                    emailVerifyModule,
                    dataModule,
                    gameLauncherModule,
                    betslipModule,
                    pastResultsModule,
                    supportModule,
                    scoresModule,
                    webLauncherModule,
                    forYouModule,
                    piiModule
                )

                if (context.isDebugBuild) {
                    androidLogger()
                }
            }
        }


        /**
         * Receives the Salesforce init status and only writes it to debug logs.
         */
        private fun logSalesforceStatus(context: Context, initStatus: InitializationStatus) {
            context.logDebug("Salesforce Initialization $initStatus")
        }



        /**
         * DatadogInterceptor runs once per call and records it as a RUM resource for the internal
         * hosts. TracingInterceptor is a network interceptor, so it sees each network attempt,
         * including retries and redirects. The event listener adds connection timings.
         */
        private fun configureOkHttp(clientBuilder: OkHttpClient.Builder) {
            clientBuilder.retryOnConnectionFailure(true)
            clientBuilder.addInterceptor(
                DatadogInterceptor(
                    null,
                    allowedInternalHosts
                )

            )

            clientBuilder.addNetworkInterceptor(
                TracingInterceptor(
                    null,
                    allowedInternalHosts
                )
            )

            clientBuilder.eventListenerFactory(DatadogEventListener.Factory())
        }

        /**
         * Segment flushes when any policy fires: 5 queued events, every 5000 ms, or the
         * metered-network policy. Lifecycle events and deep links are tracked automatically, and
         * the device id is collected.
         */
        private fun configureSegment(context: FanApplication, it: com.segment.analytics.kotlin.core.Configuration) {
            it.trackApplicationLifecycleEvents = true
            it.collectDeviceId = true
            it.trackDeepLinks = true
            it.flushPolicies =
                listOf(
                    CountBasedFlushPolicy(5),
                    FrequencyFlushPolicy(5000L),
                    SegmentMeteredFlushPolicy(context)
                )

        }
    }

}
