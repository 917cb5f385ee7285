/*
 * Gives two serializable values for whether the user's email is verified.
 */
package com.welbezo.fanapp.kotlin.data.network.user

import kotlinx.serialization.Serializable

@Serializable
enum class EmailStatus {
    VERIFIED,
    UNVERIFIED,
}
