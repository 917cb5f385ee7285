/*
 * Serializable link entry with separate Android and iOS URLs, an icon and a name; id and
 * analytics_id default to null when absent.
 */
package com.welbezo.fanapp.kotlin.data.network.foryou

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CommerceDeeplinkPath(
    val id: String? = null,

    @SerialName("android_url")
    val androidUrl: String,

    val icon: String,

    @SerialName("ios_url")
    val iosUrl: String,

    val name: String,

    @SerialName("analytics_id")
    val analyticsId: String? = null
)
