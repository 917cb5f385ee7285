/*
 * Request body that carries a device push token as one serializable string.
 */
package com.welbezo.fanapp.kotlin.data.network.push

import kotlinx.serialization.Serializable

@Serializable
data class DevicePushTokenPostBody(val value: String)
