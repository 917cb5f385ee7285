/*
 * Gives input text the theme's onBackground color at the caller's chosen alpha.
 */
package com.welbezo.fanapp.design.system.text.input

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable

@Composable
fun inputTextColor(alphas: Float) = MaterialTheme.colors.onBackground.copy(alpha = alphas)
