/*
 * Reads build, memory and version facts about the app from a Context.
 */
package com.welbezo.fanapp.core.ui.extension

import android.app.ActivityManager
import android.content.Context
import android.content.pm.ApplicationInfo
import androidx.core.content.pm.PackageInfoCompat

/** True when the app is built debuggable. */
val Context.isDebugBuild: Boolean
    get() = applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

/** The system's current memory state (`lowMemory`, `availMem` ...). */
val Context.getAvailableMemory: ActivityManager.MemoryInfo
    get() = ActivityManager.MemoryInfo().also {
        (getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(it)
    }

/**
 * Gives an empty string when the package has no versionName.
 */
fun Context.getVersionName(): String =
    packageManager.getPackageInfo(packageName, 0).versionName.orEmpty()

/**
 * Returns the long version code, which includes the major version on newer platforms.
 */
fun Context.getVersionCode(): Long =
    PackageInfoCompat.getLongVersionCode(packageManager.getPackageInfo(packageName, 0))
