package com.welbezo.fanapp.kotlin.navigation

/**
 * A platform-neutral place to navigate to; the UI layer maps each one to a route.
 */
interface NavTarget

/**
 * Goes back one step, or, when [through] is given, pops the back stack up to and including it.
 */
data class NavBack(val through: NavTarget? = null) : NavTarget

/**
 * Leaves the app for [uri] (an external intent); the back stack is left as it is.
 */
data class NavOut(val uri: String) : NavTarget

/**
 * Runs [from] and then [to], so [to] lands on top of whatever [from] produced.
 */
data class NavPast(val from: NavTarget, val to: NavTarget) : NavTarget

/**
 * Chains two targets into one navigation: this one first, then [next].
 */
infix fun NavTarget.andThen(next: NavTarget): NavTarget = NavPast(this, next)
