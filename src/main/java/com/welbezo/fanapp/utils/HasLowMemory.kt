/*
 * Reports whether the memory info from getAvailableMemory flags low memory.
 */
package com.welbezo.fanapp.utils

import android.content.Context
import com.welbezo.fanapp.core.ui.extension.getAvailableMemory

fun Context.hasLowMemory(): Boolean = getAvailableMemory.lowMemory
