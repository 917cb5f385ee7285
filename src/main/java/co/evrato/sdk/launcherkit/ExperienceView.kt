/*
 * Hosts a web experience inside a FrameLayout. A WebView loads either a given URL or one fetched
 * from the embed service, and a CommunicationBridge carries messages between the page's JavaScript
 * and host listeners. Page storage requests are answered from a SharedStorage whose key comes from
 * the core options. WebView callbacks drive a state machine, whose changes are pushed to an
 * optional loading and error overlay. A Core must be set, by a Core-taking constructor or by
 * initialize, before storage is created, before init wires up the WebView, and before loadRequest
 * starts loading.
 */
package co.evrato.sdk.launcherkit

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import co.evrato.sdk.common.EvratoSdkError
import co.evrato.sdk.common.extensions.URLExtensions.appendQuery
import co.evrato.sdk.common.extensions.URLExtensions.appendQuerySafely
import co.evrato.sdk.common.interfaces.Communicable
import co.evrato.sdk.common.interfaces.IdentifyKitApi
import co.evrato.sdk.common.models.ErrorType
import co.evrato.sdk.core.Core
import co.evrato.sdk.launcherkit.comm.CommunicationBridge
import co.evrato.sdk.launcherkit.comm.CommunicationBridgeListener
import co.evrato.sdk.launcherkit.comm.InternalCommunicationBridgeListener
import co.evrato.sdk.launcherkit.comm.JSEvaluator
import co.evrato.sdk.launcherkit.data.FetchServiceImpl
import co.evrato.sdk.launcherkit.model.Message
import co.evrato.sdk.launcherkit.model.MessageKeys
import co.evrato.sdk.launcherkit.model.MessageResult
import co.evrato.sdk.launcherkit.storage.SharedStorage
import java.net.URL
import kotlin.math.roundToInt

/**
 * Acts as a state machine listener for overlay updates, a Communicable for host messaging, and a
 * JSEvaluator so the bridge can run scripts in the page.
 */
@SuppressLint("SetJavaScriptEnabled", "ClickableViewAccessibility")
public class ExperienceView : FrameLayout, ExperienceViewStateMachine.Listener, Communicable, JSEvaluator {

    /**
     * Created with the view's context at construction, but only configured and attached later, in
     * init.
     */
    private val webView = WebView(context)
    /**
     * With the attribute-set constructor this stays unset until initialize runs, so reading
     * isStoragePersistent before then throws UninitializedPropertyAccessException.
     */
    private lateinit var sharedStorage: SharedStorage

    private val experienceViewStateMachine: ExperienceViewStateMachine =
        ExperienceViewStateMachine()

    /**
     * Read-only view of the state machine's current state.
     */
    public val state: ExperienceViewState get() = experienceViewStateMachine.currentState

    /**
     * The identify kit api instance that will be used to identify the user accessing the experience, must be sent before loading the experience to have user validation
     *
     * */
    public var identify: IdentifyKitApi? = null
        set(value) {
            field = value
            // Forwarded to the bridge on each assignment, so a value set after the bridge has
            // started handling messages takes effect from then on.
            this.communicationBridge.identify = field
        }

    /**
     * Listener for all the events generated on the experience view
     */
    public var listener: ExperienceViewListener? = null

    /**
     * Configuration with extended options to use with LauncherKit
     */
    public var configuration: ExperienceConfiguration = ExperienceConfiguration()

    /**
     * The url for the request to be loaded if configured
     */
    public var request: URL? = null
        set(value) {
            // Each assigned URL gets micBridgeId with this view's bridge id appended, so the
            // stored request differs from the value passed in; null stays null.
            field = value?.appendQuery("micBridgeId" to communicationBridge.bridgeId)
        }

    private var core: Core? = null

    /**
     * On touch listener with a callback view and the motion event that triggered the touch
     */
    public var experienceOnTouchListener: OnTouchListener? = null

    /**
     * Manager for the loading and error state of the launcher
     */
    private var loadingViewHandler: LoadingViewHandler? = null

    /**
     * The experience id made of the project uuid salted with the host
     * needed for purposes of injecting into the shared storage and
     * making it host, project, and experience specific
     */
    public val experienceId: String
        get() {
            // Reading this before a Core is set throws, which is why the constructors assign core
            // before they create SharedStorage.
            val core = this.core ?: throw RuntimeException("EvratoSDk Core is not initialized")
            val options = core.options
            // Combines the two hash codes with Int arithmetic: a host hash of 2 and a UUID hash of
            // 5 give 2*31+5 = 67, so "67". Overflow wraps, so the result may be a negative number
            // as a string.
            return (options.host.hashCode() * 31 + options.projectUUID.hashCode()).toString()
        }

    /**
     * Communication bridge commodity class to manage all the web view communication
     */
    private val communicationBridge = CommunicationBridge(this, object : CommunicationBridgeListener {

        // Page messages go to the public listener unchanged; storage and lifecycle messages are
        // handled by the methods below.
        override fun onMessage(message: Message) {
            this@ExperienceView.listener?.onMessage(this@ExperienceView, message)
        }

        // Replies on the SDK channel with the key, success and the stored value; any exception
        // from storage becomes a failure reply carrying the key and the exception text, so the
        // page always gets an answer.
        override fun onStorageRead(message: Message, key: String) {
            try {
                this@ExperienceView.respondToSDKRequest(
                    message,
                    mapOf(MessageKeys.key to key, MessageKeys.result to MessageResult.success, MessageKeys.value to sharedStorage.read(key))
                )
            } catch (e: Exception) {
                this@ExperienceView.respondToSDKRequest(
                    message,
                    mapOf(MessageKeys.key to key, MessageKeys.result to MessageResult.failure, MessageKeys.error to e.toString())
                )
            }
        }

        // Success is sent only after the write returns; a throwing write yields a failure reply
        // with the key and error text.
        override fun onStorageWrite(message: Message, key: String, value: String) {
            try {
                sharedStorage.write(key, value)
                this@ExperienceView.respondToSDKRequest(
                    message,
                    mapOf(MessageKeys.key to key, MessageKeys.result to MessageResult.success)
                )
            } catch (e: Exception) {
                this@ExperienceView.respondToSDKRequest(
                    message,
                    mapOf(MessageKeys.key to key, MessageKeys.result to MessageResult.failure, MessageKeys.error to e.toString())
                )
            }
        }

        // Clear has no key, so both reply payloads carry only the result and, on failure, the
        // error.
        override fun onStorageClear(message: Message) {
            try {
                sharedStorage.clear()
                this@ExperienceView.respondToSDKRequest(message, mapOf(MessageKeys.result to MessageResult.success))
            } catch (e: Exception) {
                this@ExperienceView.respondToSDKRequest(message, mapOf(MessageKeys.result to MessageResult.failure, MessageKeys.error to e.toString()))
            }
        }

        // Same reply pattern as write: the key is echoed back in both the success and the failure
        // payload.
        override fun onStorageRemove(message: Message, key: String) {
            try {
                sharedStorage.remove(key)
                this@ExperienceView.respondToSDKRequest(message, mapOf(MessageKeys.key to key, MessageKeys.result to MessageResult.success))
            } catch (e: Exception) {
                this@ExperienceView.respondToSDKRequest(
                    message,
                    mapOf(MessageKeys.key to key, MessageKeys.result to MessageResult.failure, MessageKeys.error to e.toString())
                )
            }
        }

        override fun onMoreDataRequested() {
            this@ExperienceView.listener?.onMoreDataRequested(this@ExperienceView)
        }

        // Listener first, then the loaded transition, which reaches the overlay through
        // onStateChange.
        override fun onUILoaded() {
            this@ExperienceView.listener?.onUILoaded(this@ExperienceView)
            this@ExperienceView.experienceViewStateMachine.transitionToLoaded()
        }

        override fun onIntrinsicSizeChanged(width: Float, height: Float) {
            this@ExperienceView.listener?.onIntrinsicSizeChanged(this@ExperienceView, width, height)
            // The listener always hears about size changes, but the view resizes only when the
            // configuration asks for it.
            if (this@ExperienceView.configuration.autoresizesHeight) {
                this@ExperienceView.autoresizeHeight(height)
            }
        }

        override fun onReady() {
            this@ExperienceView.listener?.onReady(this@ExperienceView)
        }
    })

    /**
     * Allow the experience to show videos in full screen inside the provided activity
     *
     * @param activity to allow video full screen view
     */
    public fun allowFullScreenVideosInActivity(activity: Activity) {
        // Posted so the swap runs on the UI thread. It replaces the chrome client installed in
        // init, so the error callback wired there no longer receives events.
        post {
            webView.webChromeClient = ExperienceWebChromeClientFullScreen(
                activity,
                object : ExperienceWebChromeClientListener {
                    override fun onDisplayedFullScreenChanged(fullscreen: Boolean) {
                        this@ExperienceView.listener?.onDisplayedFullScreenChanged(
                            this@ExperienceView,
                            fullscreen
                        )
                    }
                },
                configuration.launchesURLsWithBlankTargetToChrome
            )
        }
    }

    public fun canGoBack(): Boolean {
        return webView.canGoBack()
    }

    /**
     * Core is assigned before SharedStorage is created because experienceId reads it; init runs
     * last, so the WebView is configured with the final configuration.
     */
    public constructor(
        context: Context,
        core: Core,
        configuration: ExperienceConfiguration
    ) : super(context, null) {
        this.configuration = configuration

        this.core = core
        sharedStorage = SharedStorage(context, experienceId)

        init()
    }

    /**
     * Does no setup; initialize must be called before loading or touching storage.
     */
    public constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    public constructor(
        context: Context,
        core: Core,
        request: URL,
        configuration: ExperienceConfiguration
    ) : super(context, null) {
        this.configuration = configuration

        this.core = core
        sharedStorage = SharedStorage(context, experienceId)

        // Set after core and before init, through the setter, so the bridge id is already
        // appended.
        this.request = request

        init()
    }

    /**
     * Since the intrinsic content size changes depending on the experience
     * content and by default the view is not ready to resize depending on
     * that intrinsic content, we create this function to allow changing
     * the frame of the view to the provided numeric value as height.
     */
    internal fun autoresizeHeight(newHeight: Float) {
        // Converts dp to whole pixels: 100f at a density of 2.0 becomes 200.
        val resolvedSize =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                newHeight,
                resources.displayMetrics
            ).roundToInt()

        // Posted to the UI thread because bridge callbacks that trigger a resize may arrive off
        // it.
        post {
            val webViewLayout = webView.layoutParams
            webViewLayout.height = resolvedSize
            webView.layoutParams = webViewLayout

            // Keeps the overlay the same height as the WebView; skipped when the loading state is
            // disabled.
            loadingViewHandler?.container?.let {
                val containerLayout = it.layoutParams
                containerLayout.height = resolvedSize
                it.layoutParams = containerLayout
            }
        }
    }

    public override fun evaluateJavascript(jsFunction: String, response: (result: String) -> Unit) {
        // Runs on the WebView's thread. The response is called only through the WebView callback,
        // so a thrown exception is logged and the response never fires.
        webView.post {
            try {
                webView.evaluateJavascript(jsFunction) { callback -> response(callback) }
            } catch (e: Exception) {
                logger.error("Failed to evaluateJavascript = $jsFunction, error message = $e")
            }
        }
    }

    public fun goBack() {
        webView.goBack()
    }

    /**
     * Initialize the experience object to inject the required dependencies before initial configuration
     *
     * @param core the core class to get the Evrato SDK configuration
     * @param configuration the redefined levels of configuration for this experience
     * @param request the request to be used as source to load the experience, will fetch from the Embed API if not provided
     */
    internal fun initialize(core: Core, configuration: ExperienceConfiguration, request: URL?) {
        // May be called more than once. Core, configuration and request are updated each time, but
        // storage creation and init happen only on the first call. Later configuration changes
        // therefore affect what is read at load time, not the WebView settings made in init.
        this.core = core
        this.configuration = configuration
        // A null argument keeps the request already set rather than clearing it.
        request?.let { this.request = it }
        if (::sharedStorage.isInitialized.not()) {
            sharedStorage = SharedStorage(context, experienceId)

            init()
        }
    }

    /**
     * Enable or disabling the persistence of the contents of the shared storage between sessions.
     * @value the current state of the flag of persistence
     */
    public var isStoragePersistent: Boolean
        get() = sharedStorage.isPersistent
        set(enable) {
            // Delegates straight to storage, so the flag is kept there and not in this view.
            sharedStorage.isPersistent = enable
        }

    internal fun loadRequest() {
        // Throws when no Core has been set; for a view built from XML that means initialize was
        // never called.
        val core = this.core ?: throw RuntimeException("EvratoSDK Core is not initialized")
        val request = this.request
        if (request != null) {
            // Query options are added at load time only and are never stored back into request.
            onMainThread { this@ExperienceView.webView.loadUrl(this@ExperienceView.prepareRequest(request).toString()) }
        } else {
            // With no request, the embed URL is fetched asynchronously and stored through the
            // setter before loading.
            FetchServiceImpl.getEmbedUrl(core) { result ->
                result.onSuccess {
                    this@ExperienceView.request = it
                    onMainThread {
                        // Reads the property again instead of using it, so the loaded URL includes
                        // the micBridgeId the setter appended.
                        this@ExperienceView.request?.let { lastRequest ->
                            this@ExperienceView.webView.loadUrl(prepareRequest(lastRequest).toString())
                        }
                    }
                }
                result.onFailure {
                    // A failed fetch moves the state machine to its error state, which the overlay
                    // shows, and reports ERROR_FETCHING_EMBED_URL to the listener.
                    experienceViewStateMachine.transitionToErrorLoadingEmbedUrl()
                    // Wraps a non-Exception Throwable so EvratoSdkError always receives an
                    // Exception.
                    val exception = it as? Exception ?: Exception(it)
                    this@ExperienceView.listener?.onFailLoading(
                        this@ExperienceView,
                        EvratoSdkError(
                            ErrorType.ERROR_FETCHING_EMBED_URL,
                            exception
                        )
                    )
                }
            }
        }
    }

    override fun onStateChange(previousState: ExperienceViewState, newState: ExperienceViewState) {
        // Transitions can start off the main thread, for example from the fetch callback, so
        // overlay updates are posted to it.
        onMainThread {
            loadingViewHandler?.setState(newState)
        }
    }

    public fun reload() {
        // With a request, the WebView reloads its current page; without one, the embed URL is
        // fetched again, as after a failed first fetch.
        if (request != null) {
            onMainThread {
                this@ExperienceView.webView.reload()
            }
        } else {
            loadRequest()
        }
    }

    public fun requestMoreData() {
        // Sent on the SDK channel with an empty payload.
        sendSDKMessage("onMoreDataRequested", mapOf())
    }

    public fun respondToRequest(message: Message, payload: Map<String, Any>) {
        // Replies from the host app are tagged with the user source, while the SDK's own replies
        // use the sdk source.
        this.communicationBridge.respondToRequest(message, payload, Message.MessageSource.user)
    }

    internal fun respondToSDKRequest(message: Message, payload: Map<String, String>) {
        this.communicationBridge.respondToRequest(message, payload, Message.MessageSource.sdk)
    }

    override fun sendMessage(action: String, payload: Map<String, Any>) {
        communicationBridge.sendMessage(action, payload, Message.MessageSource.user)
    }

    override fun sendRequest(
        action: String,
        payload: Map<String, Any>,
        timeout: Long,
        completion: (result: Result<Map<String, Any>>) -> Unit
    ) {
        communicationBridge.sendRequest(
            action,
            payload,
            Message.MessageSource.user,
            timeout,
            completion
        )
    }

    internal fun sendSDKMessage(action: String, payload: Map<String, Any>) {
        communicationBridge.sendMessage(action, payload, Message.MessageSource.sdk)
    }

    /**
     * Defaults to the shared Communicable timeout when none is given.
     */
    internal fun sendSDKRequest(
        action: String,
        payload: Map<String, Any>,
        timeout: Long = Communicable.DEFAULT_TIMEOUT,
        completion: (result: Result<Map<String, Any>>) -> Unit
    ) {
        communicationBridge.sendRequest(
            action,
            payload,
            Message.MessageSource.sdk,
            timeout,
            completion
        )
    }

    private fun configureLoadingAndErrorViews() {
        // With loading state off, loadingViewHandler stays null, so state changes and resizes
        // leave no overlay to update.
        if (!configuration.supportsLoadingState) {
            return
        }

        loadingViewHandler = LoadingViewHandler(FrameLayout(context), configuration).apply {
            // Added after the WebView in init, so the overlay container draws above it.
            addView(container, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        }

        with (configuration) {
            // Default views are filled in on the shared configuration object only where the caller
            // supplied none.
            if (loadingViewProvider == null) {
                loadingViewProvider = {
                    View.inflate(context, R.layout.launcher_loading_view, null)
                }
            }

            if (errorViewProvider == null) {
                errorViewProvider = {
                    View.inflate(context, R.layout.launcher_error_view, null)
                }
            }
        }

        // The overlay's refresh action reuses reload, so it also covers a failed embed URL fetch.
        loadingViewHandler?.onRefreshListener = {
            reload()
        }
    }

    private fun init() {
        // A fresh id lets the view be found and its state restored when it is created in code.
        id = View.generateViewId()

        experienceViewStateMachine.setStateMachineListener(this)

        // The internal JS-loaded callback is left empty.
        this.communicationBridge.setInternalListener(object : InternalCommunicationBridgeListener {
            override fun onJSLoaded() {
            }
        })
        this.webView.settings.javaScriptEnabled = true
        // Exposes the bridge to page scripts as the global object evratoSdk.
        this.webView.addJavascriptInterface(this.communicationBridge, "evratoSdk")
        this.webView.settings.domStorageEnabled = true
        // Lets media start without a user tap.
        this.webView.settings.mediaPlaybackRequiresUserGesture = false
        this.webView.webViewClient = object : WebViewClient() {
            // Only notifies the listener; the loaded state comes from the page's onUILoaded
            // message, not from page finish.
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                this@ExperienceView.listener?.onEndLoading(this@ExperienceView)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // Moves to loading on each page start, including navigations within the WebView.
                experienceViewStateMachine.transitionToLoading(url)
                this@ExperienceView.listener?.onStartLoading(this@ExperienceView)
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError
            ) {
                super.onReceivedError(view, request, error)

                // Reported for every failing resource, subresources included; the listener is not
                // filtered by frame.
                this@ExperienceView.listener?.onFailLoading(
                    this@ExperienceView, EvratoSdkError(
                        ErrorType.FAILED_TO_LOAD_RESOURCE,
                        null,
                        mapOf(
                            "request" to "${request?.url}",
                            "errorCode" to error.errorCode,
                            "errorDescription" to error.description
                        )
                    )
                )

                // Stored so the overlay can show the latest description, falling back to "Unknown
                // error" when there is none.
                this@ExperienceView.loadingViewHandler?.lastKnownError =
                    error.description?.toString() ?: "Unknown error"

                experienceViewStateMachine.transitionToError(
                    request?.isForMainFrame ?: false,
                    "${request?.url}"
                )
            }
        }
        // The external listener's return value is ignored. performClick is called for
        // accessibility, then normal WebView touch handling decides consumption.
        this.webView.setOnTouchListener { view, motionEvent ->
            this.experienceOnTouchListener?.onTouch(view, motionEvent)

            view.performClick()
            return@setOnTouchListener view.onTouchEvent(motionEvent)
        }
        // Fixed at init from the configuration of that moment.
        this.webView.settings.setSupportMultipleWindows(configuration.launchesURLsWithBlankTargetToChrome)
        this.webView.webChromeClient = ExperienceWebChromeClient(
            configuration.launchesURLsWithBlankTargetToChrome,
            object : ExperienceWebChromeClientListener {
                override fun onError(experienceViewException: ExperienceViewException) {
                    this@ExperienceView.listener?.onExperienceError(this@ExperienceView, experienceViewException)
                }
            }
        )

        // Fills the view; the overlay is added afterward so it sits on top.
        this.addView(this.webView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))

        configureLoadingAndErrorViews()
        // Starts in the loading state before any request is made.
        experienceViewStateMachine.transitionToLoading()
    }

    private fun onMainThread(runnable: Runnable) {
        // Runs inline when already on the main thread, so calls made there stay synchronous.
        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            runnable.run()
        } else {
            Handler(Looper.getMainLooper()).post(runnable)
        }
    }

    private fun prepareRequest(originalURL: URL): URL {
        // With headers hidden and eventId abc, this adds micHideHeaderAndFooter with 1, then e
        // with abc, then each configured parameter pair in order.
        var url =
            originalURL.appendQuery("micHideHeaderAndFooter" to if (configuration.hidesHeadersAndFooters) 1 else 0)
        this.configuration.eventId?.let {
            url = url.appendQuery("e" to it)
        }
        this.configuration.parameters?.toList()?.let {
            for (pair in it) {
                // Extra parameters use appendQuerySafely, while the fixed keys use appendQuery.
                url = url.appendQuerySafely(pair)
            }
        }
        return url
    }

}
