/*
 * Groups one project with its events and assets into a single kotlinx-serializable object.
 */
package com.welbezo.fanapp.kotlin.data.network.games

import kotlinx.serialization.Serializable

@Serializable
data class Projects(
    val project: Project,
    val events: List<Event>,
    val assets: Assets
)
