/*
 * Groups four serializable asset lists, two of them under serialized keys that contain hyphens.
 */
package com.welbezo.fanapp.kotlin.data.network.games

import kotlinx.serialization.Serializable

/**
 * The JvmName annotations give the getters underscores in place of hyphens.
 */
@Serializable
data class Assets(
    @get:JvmName("getContent_tracker")
    val `content-tracker`: List<ContentTracker>,
    val gamification: List<Gamification>,
    @get:JvmName("getLvis_id_custom_tab")
    val `lvis-id-custom-tab`: List<LvisIdCustomTab>,
    val submissions: List<Submission>
)
