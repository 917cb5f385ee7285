package co.evrato.sdk.launcherkit

import android.os.Parcelable
import android.view.View
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.WriteWith

/** Configuration for a [Launcher] */
@Parcelize
data class ExperienceConfiguration(
  /** Event ID for analytics. */
  var eventId: String? = null,

  /**
   * Custom launcher should hide experience content header and footer rendered in webview.
   *
   * Defaults to `true`.
   */
  var hidesHeadersAndFooters: Boolean = true,

  /**
   * Custom launcher should manually control size of the experience content.
   *
   * It is an error to set this to `true` if the experience is not being rendered inside another
   * [WebView].
   *
   * Defaults to `false`.
   */
  var autoresizesHeight: Boolean = false,

  /**
   * Custom launcher should display loading state before initialising the web content.
   *
   * **ExperienceView**: By default, there is a blank `View` that is layered on top of the
   * experience loading web contents. Set [loadingViewProvider] if wanting to apply custom view as a
   * loading state. Defaults to `true`.
   *
   * @see [loadingViewProvider]
   *
   * **ExperienceFloatingWindow**: By default there's a rectangular view anchored in the centre of
   * the floating window. Set [loadingViewProvider] to customise or return null if only a screen
   * blocking blur effect is required in addition to optionally blocking the UI interaction. Defaults
   * to `true`.
   *
   * @see [loadingViewProvider]
   */
  var supportsLoadingState: Boolean = true,

  /**
   * (**Only valid within the same process!**) Optional: Custom view to show when `supportsLoading`
   * is set true.
   *
   * @see [supportsLoadingState]
   */
  @IgnoredOnParcel var loadingViewProvider: (() -> View)? = null,

  /** (**Only valid within the same process!**) Optional: Custom view to show when an error occurs. */
  @IgnoredOnParcel var errorViewProvider: ((eventId: String) -> View)? = null,

  /**
   * Optional: List of parameters to include in the request to the experience URL.
   *
   * The supported parameter names and values are limited by the project config. Any unsupported
   * parameters will be ignored by the experience. For example, if a project is configured to handle
   * a query parameter of `theme`, passing any additional query parameter will be ignored, e.g.
   * `theme=lightblue` will be handled, whereas a parameter of `temp=lukewarm` will not be handled.
   * It is up to the experience how these are treated.
   */
  var parameters: HashMap<String, String>? = null,

  /**
   * If anchor target is blank, wether to launch the to a new tab in the browser window rather than
   * trying to load it in current webview or preferred browser.
   *
   * Defaults to `false`.
   */
  var launchesURLsWithBlankTargetToChrome: Boolean = false,

  /**
   * The time to wait before dismissing [loadingViewProvider] regardless.
   *
   * Default to 5.seconds.
   */
  // Needs to be explicitly declared
  var dismissLoadingViewTimeout: @WriteWith<DurationParceler> Duration = 5.seconds,
) : Parcelable {

  /**
   * Function-typed fields cannot cross a parcel, so a copy rebuilt from an intent extra always
   * carries null loading and error view providers. This hook is where that loss would be reported.
   */
  fun warnParcelledViewProvidersNotSupported() {
  }
}
