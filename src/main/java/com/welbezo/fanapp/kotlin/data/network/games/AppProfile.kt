/*
 * Holds three serializable flags: Ftp eligibility and whether a name and an address were provided.
 */
package com.welbezo.fanapp.kotlin.data.network.games

import kotlinx.serialization.Serializable

@Serializable
data class AppProfile(
    val isEligibleForFtp: Boolean,
    val hasProvidedAddress: Boolean,
    val hasProvidedName: Boolean
)
