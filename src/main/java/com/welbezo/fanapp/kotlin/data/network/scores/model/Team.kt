/*
 * Team entry for SixBoxRowDataAttrs; subtitle and short name default to null.
 */
package com.welbezo.fanapp.kotlin.data.network.scores.model

import kotlinx.serialization.Serializable
@Serializable
data class Team(
    val subtitle: String? = null,
    val shortName: String? = null
)
