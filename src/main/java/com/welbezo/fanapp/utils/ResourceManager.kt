package com.welbezo.fanapp.utils

import android.content.Context
import androidx.annotation.StringRes

/** App strings for classes that hold no Context (managers, handlers). */
interface ResourceManager {
    fun getString(@StringRes id: Int): String
}

class ResourceManagerImpl(private val context: Context) : ResourceManager {
    override fun getString(@StringRes id: Int): String = context.getString(id)
}
