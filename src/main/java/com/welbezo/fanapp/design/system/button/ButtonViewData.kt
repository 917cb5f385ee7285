package com.welbezo.fanapp.design.system.button

/** What a button shows: its label. */
data class ButtonViewData(val text: String)
