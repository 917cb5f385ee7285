/*
 * Home screen navigation targets; only Shop carries data, an optional url filled from commerce
 * card clicks.
 */
package com.welbezo.fanapp.home

import com.welbezo.fanapp.kotlin.navigation.NavTarget

sealed interface HomeDestination: NavTarget {
    data object ForYou: HomeDestination
    data class Shop(
        val url: String? = null
    ): HomeDestination
    data object Games: HomeDestination
    data object Scores: HomeDestination
}
