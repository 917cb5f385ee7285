/*
 * Models a deeplink entry serialized with kotlinx.serialization, mapping snake_case keys to
 * camelCase properties.
 */
package com.welbezo.fanapp.kotlin.data.network.foryou

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails without background_url, deeplink, subtitle or title; a missing id or analytics_id
 * becomes null.
 */
@Serializable
data class SbkDeeplink(
    val id: String? = null,
    @SerialName("background_url") val backgroundUrl: String,
    val deeplink: String,
    val subtitle: String,
    val title: String,
    @SerialName("analytics_id") val analyticsId: String? = null,
)
