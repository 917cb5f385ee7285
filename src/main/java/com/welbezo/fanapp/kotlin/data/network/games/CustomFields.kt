/*
 * Holds settings under the en and all keys; both are required, so decoding fails if either is
 * missing.
 */
package com.welbezo.fanapp.kotlin.data.network.games

import kotlinx.serialization.Serializable

@Serializable
data class CustomFields(
    val en: CustomField,
    val all: CustomField
)
