/*
 * Builds an analytics property map for one feed card and sends it as a single event. The map
 * always starts with the screen name, then gains card id, type and style entries chosen by the
 * card's concrete class, with keys and most values read from string resources through
 * ResourceManager. Cards whose class the when does not list send only the screen entry.
 */
package com.welbezo.fanapp.utils

import com.welbezo.fanapp.R
import com.welbezo.fanapp.analytics.trackEvent
import com.welbezo.fanapp.config.GameConfig
import com.welbezo.fanapp.feed.card.FeedCard
import com.welbezo.fanapp.feed.card.commerce.CommerceDeeplinkCardModel
import com.welbezo.fanapp.feed.card.custom.CustomCardModel
import com.welbezo.fanapp.feed.card.game.GameCardModel
import com.welbezo.fanapp.feed.card.sportsbook.SbkDeeplinkCardModel

fun trackFeedCard(
    eventType: EventType,
    screen: String,
    card: FeedCard,
    resources: ResourceManager
) {
    // Values are nullable so card ids and optional card fields can be passed through as they are.
    val propertyList = mutableMapOf<String, String?>(
        resources.getString(R.string.track_custom_card_screen) to screen
    ).apply {
        // Custom cards report card.id as their id, sportsbook, game and link-item cards report
        // their analyticsId, and the commerce card reports a fixed resource string.
        when (card) {
            is CustomCardModel -> putAll(
                mapOf(
                    resources.getString(R.string.track_custom_card_card_id) to card.id,
                    resources.getString(R.string.track_custom_card_card_style) to resources.getString(
                        R.string.track_custom_card_style_slug
                    ),
                    resources.getString(R.string.track_custom_card_card_size) to card.cardSize.toString(),
                    resources.getString(R.string.track_custom_card_card_type) to card.ctaCardType
                )
            ).apply {
                // Each of these three optional fields is added only when non-null and non-empty,
                // so a missing value leaves its key out of the event instead of sending an empty
                // string.
                if (!card.analyticsId.isNullOrEmpty()) {
                    put(
                        resources.getString(R.string.track_custom_card_card_analytics_id),
                        card.analyticsId
                    )
                }

                if (!card.launchDarklyExperimentName.isNullOrEmpty()) {
                    put(
                        resources.getString(R.string.track_custom_card_card_launch_darkly_experiment_name),
                        card.launchDarklyExperimentName
                    )
                }

                if (!card.userGroup.isNullOrEmpty()) {
                    put(
                        resources.getString(R.string.track_custom_card_card_user_group),
                        card.userGroup
                    )
                }
            }

            is SbkDeeplinkCardModel -> {
                // The card type here is the literal OTHER rather than a resource string.
                putAll(
                    mapOf(
                        resources.getString(R.string.track_custom_card_card_id) to card.analyticsId,
                        resources.getString(R.string.track_custom_card_card_type) to "OTHER",
                        resources.getString(R.string.track_custom_card_card_style) to resources.getString(
                            R.string.track_custom_card_style_sbk
                        )
                    )
                )
            }

            is GameCardModel -> {
                // Only pending game cards carry the group type, set to the lowercased string form
                // of GameConfig.gameCardCopyVersion; game cards with any other status omit that
                // key.
                if (card.status == GameCardModel.Status.Pending) {
                    putAll(
                        mapOf(
                            resources.getString(R.string.track_game_card_group_type) to GameConfig.gameCardCopyVersion.toString()
                                .lowercase()
                        )
                    )
                }

                putAll(
                    mapOf(
                        resources.getString(R.string.track_custom_card_card_id) to card.analyticsId,
                        resources.getString(R.string.track_custom_card_card_type) to "FTP",
                        resources.getString(R.string.track_custom_card_card_style) to resources.getString(
                            R.string.track_custom_card_style_game
                        )
                    )
                )
            }

            is CommerceDeeplinkCardModel -> {
                // The commerce card as a whole reports one fixed id from resources, while its
                // LinkItem entries in the next branch report their own analyticsId with the same
                // COMMERCE type and style.
                putAll(
                    mapOf(
                        resources.getString(R.string.track_custom_card_card_id) to resources.getString(
                            R.string.track_custom_card_commerce_analytics_id
                        ),
                        resources.getString(R.string.track_custom_card_card_type) to "COMMERCE",
                        resources.getString(R.string.track_custom_card_card_style) to resources.getString(
                            R.string.track_custom_card_style_commerce
                        )
                    )
                )
            }

            is CommerceDeeplinkCardModel.LinkItem -> {
                putAll(
                    mapOf(
                        resources.getString(R.string.track_custom_card_card_id) to card.analyticsId,
                        resources.getString(R.string.track_custom_card_card_type) to "COMMERCE",
                        resources.getString(R.string.track_custom_card_card_style) to resources.getString(
                            R.string.track_custom_card_style_commerce
                        )
                    )
                )
            }
        }
    }

    // The event is sent once, after the matching branch has filled the map, under the name
    // resolved from the resource id held by eventType.
    trackEvent(resources.getString(eventType.eventName), propertyList)
}
