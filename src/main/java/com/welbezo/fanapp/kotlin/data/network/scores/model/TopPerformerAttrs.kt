/*
 * Feed-card widget attributes for one top performer; every field is optional and decodes to null
 * when omitted.
 */
package com.welbezo.fanapp.kotlin.data.network.scores.model

import com.welbezo.fanapp.kotlin.data.network.feed.FeedCardWidget

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TopPerformerAttrs(
    val id: String? = null,
    @SerialName("headshot_url")
    val headshotUrl: String? = null,
    @SerialName("accent_color")
    val accentColor: String? = null,
    val name: String? = null,
    val description: String? = null
) : FeedCardWidget.Attributes
