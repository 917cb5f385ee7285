/*
 * Models one home feed entry decoded with kotlinx.serialization, mapping snake_case JSON keys onto
 * properties through SerialName.
 */
package com.welbezo.fanapp.kotlin.data.network.foryou

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so an object missing any key still decodes and callers must
 * null-check each field, id included.
 */
@Serializable
data class HomeFeedItem(
    val id: String? = null,
    @SerialName("commerce_deeplink")
    val commerceDeeplink: List<CommerceDeeplinkPath>? = null,
    @SerialName("game_card")
    val gameCardItem: GameCardItem? = null,
    val header: String? = null,
    @SerialName("sbk_deeplink")
    val sbkDeeplink: SbkDeeplink? = null,
    @SerialName("custom_card")
    val customCard: CustomCardItem? = null,
    val subheader: String? = null,
)
