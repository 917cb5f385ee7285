package com.welbezo.fanapp.design.system.placeholder

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.compose.ui.graphics.toArgb
import com.welbezo.fanapp.design.theme.gray875

/** What an image shows while it loads: a plain dark gray. */
fun placeholderDrawable(context: Context): Drawable = ColorDrawable(gray875.toArgb())
