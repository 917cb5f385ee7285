/*
 * Supplies a stored composable placeholder for the date-of-birth field, showing the MM/DD/YYYY
 * pattern of its eight-digit mask.
 */
package com.welbezo.fanapp.home.pii

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.welbezo.fanapp.design.theme.typography3

internal object DobPlaceholderLambda {
    val instance: @Composable () -> Unit = { render() }

    @Composable
    fun render() {
        Text("MM/DD/YYYY", style = typography3.bodyLarge)
    }
}
