/*
 * Declares the closed set of PII navigation targets, so a `when` over them can be exhaustive.
 */
package com.welbezo.fanapp.home.pii

import com.welbezo.fanapp.kotlin.navigation.NavTarget

/**
 * PII destination contract.
 */
sealed class PiiDestination : NavTarget {
    data object Home : PiiDestination()
    data object DateOfBirth : PiiDestination()
    data object Name : PiiDestination()
    data object Address : PiiDestination()
}
