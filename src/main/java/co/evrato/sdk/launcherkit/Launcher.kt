/*
 * Creates experience views for a core.
 */
package co.evrato.sdk.launcherkit

import android.content.Context
import co.evrato.sdk.common.enums.Logger
import co.evrato.sdk.core.Core
import java.net.URL

/**
 * Shared by the LauncherKit classes in this package, such as the state machine's loading and error
 * logs.
 */
internal val logger = Logger("LauncherKit")

/**
 * LauncherKit
 *
 * Launches the experiences of a core's project: an [ExperienceView] that starts loading the
 * given [URL], or else the project's embed URL.
 */
class Launcher private constructor(private val core: Core) {

    companion object {
        /** The launcher of the default core. */
        val default: Launcher
            get() = from(Core.default)

        /**
         * Each call makes a new Launcher; nothing is cached per core.
         */
        fun from(core: Core): Launcher = Launcher(core)
    }

    // Loading starts before the view is returned to the caller.
    fun getExperience(context: Context, configuration: ExperienceConfiguration, request: URL? = null): ExperienceView =
        (if (request == null) ExperienceView(context, core, configuration) else ExperienceView(context, core, request, configuration))
            .apply { loadRequest() }
}
