/*
 * Centres the loading indicator in a box that fills all space by default; a passed modifier
 * replaces fillMaxSize, not adds to it.
 */
package com.welbezo.fanapp.design.system.loading

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun LoadingScreen(
    modifier: Modifier = Modifier.fillMaxSize(),
) {
    Box(
        modifier = modifier,
    ) {
        Box(
            modifier = Modifier.align(Alignment.Center)
        ) {
            LoadingIndicator()
        }
    }
}
