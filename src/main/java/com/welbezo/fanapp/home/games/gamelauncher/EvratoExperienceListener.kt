/*
 * Receives callbacks from an Evrato ExperienceView and turns them into calls on ExperienceHandler:
 * navigation, betslip caching, analytics and exit. When loading starts, the identity kit is
 * attached if the handler reports an authorized user. When the view is ready, a permissions
 * message is sent back into it, and when the UI has loaded the handler is told. Incoming messages
 * are dispatched on a trimmed action string, and their payload maps are read by key. Most other
 * overrides only call the library default.
 */
package com.welbezo.fanapp.home.games.gamelauncher

import co.evrato.identifykit.IdentifyKit
import co.evrato.sdk.common.EvratoSdkError
import co.evrato.sdk.launcherkit.ExperienceView
import co.evrato.sdk.launcherkit.ExperienceViewException
import co.evrato.sdk.launcherkit.ExperienceViewListener
import co.evrato.sdk.launcherkit.model.Message
import com.welbezo.fanapp.config.MRConfig
import com.welbezo.fanapp.core.domain.log.logDebug
import com.welbezo.fanapp.core.domain.log.logInfoRemotely
import com.welbezo.fanapp.core.domain.log.logWarnRemotely
import com.welbezo.fanapp.core.domain.network.encodeUrl
import com.welbezo.fanapp.home.HomeDestination
import com.welbezo.fanapp.kotlin.data.network.betslip.BetslipQuestion
import com.welbezo.fanapp.kotlin.data.network.betslip.BetslipRequestBody
import com.welbezo.fanapp.kotlin.navigation.NavBack
import com.welbezo.fanapp.kotlin.navigation.NavOut
import com.welbezo.fanapp.kotlin.navigation.andThen
import com.welbezo.fanapp.web.weblauncher.WebpageDestination

/**
 * Bridges Evrato experience events to the handler; most overrides only defer to the library
 * defaults.
 */
class EvratoExperienceListener(private val handler: ExperienceHandler, private val identifyKit: IdentifyKit) : ExperienceViewListener {

    override fun onDisplayedFullScreenChanged(view: ExperienceView, displayedFullScreen: Boolean) {
        super.onDisplayedFullScreenChanged(view, displayedFullScreen)
    }

    override fun onEndLoading(view: ExperienceView) {
        super.onEndLoading(view)
    }

    override fun onExperienceError(view: ExperienceView, exception: ExperienceViewException) {
        super.onExperienceError(view, exception)
    }

    /**
     * Failures are reported remotely with the experience id, cause and message, then passed to the
     * default handling.
     */
    override fun onFailLoading(experienceView: ExperienceView, error: EvratoSdkError) {

        logWarnRemotely(
            error.cause,
            "Evrato Fail Loading Event:${experienceView.experienceId} Cause:${error.cause} Msg:${error.message}}"
        )
        super.onFailLoading(experienceView, error)
    }

    override fun onIntrinsicSizeChanged(view: ExperienceView, maxWidth: Float, maxHeight: Float) {
        super.onIntrinsicSizeChanged(view, maxWidth, maxHeight)
    }

    /**
     * The default handling runs first. Actions are compared after trimming surrounding whitespace,
     * and any action not listed below is ignored.
     */
    override fun onMessage(experienceView: ExperienceView, message: Message) {
        super.onMessage(experienceView, message)
        when (message.action.trim()) {
            "quitGame" -> {
                logDebug("Evrato Quit Game")
                handler.exit()
            }

            "redirect" -> {
                logDebug("Evrato redirect to ${message.payload}")
                // A missing or unrecognised type falls to the last branch. Every branch navigates
                // only when android_url is present.
                when (message.payload["type"]) {
                    "sportsbook", "deeplink" -> {
                        message.payload["android_url"]?.let { handler.navigate(NavOut(it.toString())) }
                    }
                    "commerce" -> {
                        message.payload["android_url"]?.let {
                            // Pops the current screen and then opens the shop at the given URL,
                            // chained with andThen.
                            handler.navigate(NavBack() andThen HomeDestination.Shop(url = it.toString()))
                        }
                    }
                    "rules" -> {
                        message.payload["android_url"]?.let {
                            // The rules URL is passed through encodeUrl before it is opened in the
                            // in-app webpage.
                            handler.navigate(WebpageDestination(it.toString().encodeUrl))
                        }
                    }
                    else -> {
                        // Unknown types still leave the app through the URL, and the payload is
                        // logged remotely so the new type can be seen.
                        message.payload["android_url"]?.let { handler.navigate(NavOut(it.toString())) }
                        logInfoRemotely("Unknown Evrato Payload fall out ${message.payload}")
                    }
                }
            }

            "showBetslip" -> {
                val payload = message.payload
                // If questions is missing or not a list, the result is an empty list. Each present
                // field must be a String or null for its cast to succeed.
                val questions =
                    (payload["questions"] as? List<Map<String, Any?>> ?: listOf())
                        .map {
                            BetslipQuestion(
                                event_id = it["event_id"] as String?,
                                event_time_text = it["event_time_text"] as String?,
                                answer_text = it["answer_text"] as String?,
                                player_id = it["player_id"] as String?,
                                team_id = it["team_id"] as String?,
                                market_id = it["market_id"] as String?,
                                selection_id = it["selection_id"] as String?
                            )
                        }
                val betslip = BetslipRequestBody(
                    bettingImage = payload["betting_image"].toString(),
                    questions = questions
                )
                // The betslip is only cached here. This listener does not open or submit it.
                handler.putBetslipDataInCache(request = betslip)
            }

            "trackEvent" -> {
                // Each value is converted with toString, so a missing key arrives as the text
                // "null".
                handler.onUserAction(
                    mapOf(
                        "event_id" to message.payload["event_id"].toString(),
                        "event_friendly_name" to message.payload["event_friendly_name"].toString(),
                        "parent_id" to message.payload["parent_id"].toString(),
                        "user_action_name" to message.payload["user_action_name"].toString(),
                        "user_action_type" to message.payload["user_action_type"].toString()
                    )
                )
                logDebug("Evrato Track Event ${message.payload}")

                // This is a substring match. For example, a user_action_name of
                // "quiz_submit_click" marks the event_id as played.
                if (message.payload["user_action_name"].toString().contains("_submit_click")) {
                    handler.onUserPlayedGame(message.payload["event_id"].toString())
                }
            }
        }
    }

    override fun onMoreDataRequested(view: ExperienceView) {
        super.onMoreDataRequested(view)
    }

    override fun onReady(experienceView: ExperienceView) {
        super.onReady(experienceView)
        logDebug("Evrato Ready ${experienceView.configuration.eventId}")
        val canUseSportsbook = handler.canUseSportsbook
        // Betting is allowed if either the config override or the handler's sportsbook flag is
        // true. The same value is sent for both permission keys.
        val canBet = MRConfig.xSellEnabledOverride || canUseSportsbook


        // Sent on every ready callback, so a view that becomes ready again receives the
        // permissions again.
        experienceView.sendMessage(
            action = "permissions",
            payload = mapOf(
                "canBet" to canBet,
                "bettingXSell" to canBet
            )
        )

    }

    override fun onStartLoading(experienceView: ExperienceView) {
        // For unauthorized users no identity is set, and the default loading proceeds anonymously.
        // When the user is authorized, the identity is attached before the default handler runs.
        if (handler.isAuthorized()) {
            experienceView.identify = identifyKit
            identifyKit.add(handler.identifyKitListener)

            logDebug("Evrato Identity is set on the ExperienceView")
        }
        super.onStartLoading(experienceView)
    }

    override fun onUILoaded(experienceView: ExperienceView) {
        super.onUILoaded(experienceView)
        // The handler is notified only after the library's own UI-loaded handling has finished.
        handler.onExperienceLoaded()
    }

}
