/*
 * The JSON body of the logout call; its property names are the keys that are sent.
 */
package com.welbezo.fanapp.kotlin.data.network.user

import kotlinx.serialization.Serializable

@Serializable
data class LogoutRequestBody(
    val forget_device: Boolean,
    val refresh_tokens: List<String>,
)
