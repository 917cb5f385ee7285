/*
 * Extension properties that classify a java.util.logging record for FanLog: whether its level is
 * sent remotely, and which Android log priority it maps to.
 */
@file:JvmName("FanLogKt")

package com.welbezo.fanapp.utils

import android.util.Log

import com.welbezo.fanapp.core.domain.log.FanLogLevel
import com.welbezo.fanapp.core.domain.log.getRemoteLogLevelValues

import java.util.logging.LogRecord

val LogRecord.logRemotely: Boolean
    get() {
        // This is an exact match against the remote level values, not a threshold, so a level
        // lying between two listed values is not sent.
        val logLevelValue = level.intValue()

        return getRemoteLogLevelValues()
            .any { logLevelValue == it }
    }

/**
 * Converts the jul logging level into an Android log priority.
 */
val LogRecord.toAndroidPriority: Int
    get() {
        val jdkLevel = level.intValue()

        return when {
            // Values at or above Verbose's value map to VERBOSE. Below it, the first threshold
            // reached, checked from Assert down to Debug, wins, and anything lower is VERBOSE.
            jdkLevel < FanLogLevel.Verbose.intValue() -> when {
                jdkLevel >= FanLogLevel.Assert.intValue() -> Log.ASSERT
                jdkLevel >= FanLogLevel.Error.intValue() -> Log.ERROR
                jdkLevel >= FanLogLevel.Warn.intValue() -> Log.WARN
                jdkLevel >= FanLogLevel.Info.intValue() -> Log.INFO
                jdkLevel >= FanLogLevel.Debug.intValue() -> Log.DEBUG
                else -> Log.VERBOSE
            }
            else -> Log.VERBOSE
        }
    }
