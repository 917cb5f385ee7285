/*
 * Names one team by short name and subtitle, both nullable strings.
 */
package com.welbezo.fanapp.feed.card.sixbox

data class SixBoxRowDataModelTeam(
    val subtitle: String? = null,
    val shortName: String? = null
)
