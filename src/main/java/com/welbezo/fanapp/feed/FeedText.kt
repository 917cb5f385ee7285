package com.welbezo.fanapp.feed

import androidx.compose.ui.text.TextStyle
import com.welbezo.fanapp.design.theme.P3
import com.welbezo.fanapp.design.theme.white75

/** The dimmed small text under the headings of the feed's score widgets. */
val subText: TextStyle = P3.copy(color = white75)
