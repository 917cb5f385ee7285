/*
 * Maps a project JSON object onto typed fields through kotlinx.serialization, renaming snake_case
 * keys to the camelCase property names.
 */
package com.welbezo.fanapp.kotlin.data.network.games

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default value, so decoding throws if any key, locales included, is missing
 * from the JSON.
 */
@Serializable
data class Project(
    val uuid: String,
    @SerialName(value = "history_ignore")
    val historyIgnore: Int,
    @SerialName(value = "audio_sync_default_delay")
    val audioSyncDefaultDelay: Int,
    @SerialName(value = "audio_sync_max_delay")
    val audioSyncMaxDelay: Int,
    @SerialName(value = "app_settings")
    val appSettings: String,
    @SerialName(value = "app_settings_digest")
    val appSettingsDigest: String,
    val embed: String,
    @SerialName("is_localisation_supported")
    val isLocalisationSupported: Boolean,
    val locales: List<Locale>
)
