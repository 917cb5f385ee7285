package com.welbezo.fanapp.kotlin.data.network.scores.model

/**
 * Both names are optional; callers must handle either being null.
 */
data class Team(
    val subtitle: String? = null,
    val shortName: String? = null
)
