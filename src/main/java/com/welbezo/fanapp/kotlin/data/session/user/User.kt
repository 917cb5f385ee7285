/*
 * Holds the user in a serializable form whose fields all have defaults, so decoding copes with
 * missing keys. isFreeToPlayEligible reads isEligibleForF2p as it is, and preferences default to
 * both notifications off.
 */
package com.welbezo.fanapp.kotlin.data.session.user

import kotlinx.serialization.Serializable

/**
 * The signed-in user as the app knows it; every field has a default, so `User()` is an empty user.
 */
@Serializable
data class User(
    val id: String? = null,
    val fancashBalance: String? = null,
    val email: String = "",
    val emailVerified: Boolean = false,
    val isEligibleForF2p: Boolean = false,
    val preferences: Preferences = Preferences(),
) {
    val isFreeToPlayEligible: Boolean get() = isEligibleForF2p

    @Serializable
    data class Preferences(
        val emailNotificationsEnabled: Boolean = false,
        val pushNotificationsEnabled: Boolean = false,
    )
}
