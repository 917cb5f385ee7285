/*
 * Holds a single flag telling a caller whether an access check should be retried.
 */
package com.welbezo.fanapp.home.games.gamelauncher

sealed interface ShouldOrNot {
    val should: Boolean
    data class TryAgain(override val should: Boolean) : ShouldOrNot
}
