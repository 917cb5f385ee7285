/*
 * Holds one custom card's data, decoded by kotlinx.serialization from JSON whose snake_case keys
 * are mapped to Kotlin properties through SerialName.
 */
package com.welbezo.fanapp.kotlin.data.network.foryou

import kotlinx.serialization.SerialName

/**
 * Decoding fails if callToAction, cardSize, cardPosition, startTime or endTime is missing, because
 * these have no defaults. Every other property falls back to null when absent. Times stay raw
 * strings and are not parsed here.
 */
@kotlinx.serialization.Serializable
data class CustomCardItem(
    @SerialName("background_image_url")
    val backgroundImageUrl: String? = null,
    @SerialName("call_to_action")
    val callToAction: CallToAction,
    @SerialName("card_size")
    val cardSize: String,
    @SerialName("card_position")
    val cardPosition: Int,
    @SerialName("end_time")
    val endTime: String,
    @SerialName("footer_logo")
    val footerLogo: String? = null,
    @SerialName("footer_text")
    val footerText: String? = null,
    val id: String? = null,
    val logo: String? = null,
    @SerialName("start_time")
    val startTime: String,
    @SerialName("sub_title")
    val subTitle: String? = null,
    val title: String? = null,
    @SerialName("analytics_id")
    val analyticsId: String? = null,
    @SerialName("launch_darkly_experiment_name")
    val launchDarklyExperimentName: String? = null,
    @SerialName("user_group")
    val userGroup: String? = null,
)
