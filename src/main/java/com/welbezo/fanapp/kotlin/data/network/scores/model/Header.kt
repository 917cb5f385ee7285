/*
 * Key and text pair, serialized by kotlinx.serialization under its property names.
 */
package com.welbezo.fanapp.kotlin.data.network.scores.model

import kotlinx.serialization.Serializable

@Serializable
data class Header(val key: String, val text: String)
