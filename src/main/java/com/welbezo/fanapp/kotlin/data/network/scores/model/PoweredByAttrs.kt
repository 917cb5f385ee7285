/*
 * Feed widget attributes decoded from snake_case JSON keys into an image URL and display text.
 */
package com.welbezo.fanapp.kotlin.data.network.scores.model

import com.welbezo.fanapp.kotlin.data.network.feed.FeedCardWidget
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PoweredByAttrs(
        @SerialName("dalbenex_image_url")
        val dalbenexImageUrl: String,
        @SerialName("display_text")
        val displayText: String
) : FeedCardWidget.Attributes
