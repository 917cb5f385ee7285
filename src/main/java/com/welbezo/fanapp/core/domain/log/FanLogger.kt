/*
 * Logging helpers for any object, built on java.util.logging. Each helper logs through a Logger
 * named after the receiver's runtime class. The remote variants differ only in level value, so a
 * handler can recognise them through getRemoteLogLevelValues.
 */
package com.welbezo.fanapp.core.domain.log

import java.util.logging.Level
import java.util.logging.Logger

/**
 * The levels the app logs at, on java.util.logging; `utils/FanLog` turns them into Android
 * priorities. Each remote level sits one above its local level, so it maps to the same priority
 * while `getRemoteLogLevelValues` tells it apart.
 */
object FanLogLevel {
    /**
     * Int values order the levels for java.util.logging filtering, so a logger threshold compares
     * against these numbers.
     */
    val Debug: Level = FanLevel("DEBUG", 500)
    val Info: Level = FanLevel("INFO", 800)
    val Warn: Level = FanLevel("WARN", 900)
    val Error: Level = FanLevel("ERROR", 1000)
    val Assert: Level = FanLevel("ASSERT", 1100)
    val Verbose: Level = FanLevel("VERBOSE", 1200)

    /**
     * Each value is its local level plus one: 501, 801, 901, 1001.
     */
    internal val DebugRemote: Level = FanLevel("DEBUG_REMOTE", 501)
    internal val InfoRemote: Level = FanLevel("INFO_REMOTE", 801)
    internal val WarnRemote: Level = FanLevel("WARN_REMOTE", 901)
    internal val ErrorRemote: Level = FanLevel("ERROR_REMOTE", 1001)

    /**
     * Level's constructor is protected, so new levels need a subclass.
     */
    private class FanLevel(name: String, value: Int) : Level(name, value)
}

/** The int values of the levels that are sent to the remote log sinks. */
fun getRemoteLogLevelValues(): List<Int> = listOf(
    FanLogLevel.DebugRemote, FanLogLevel.InfoRemote, FanLogLevel.WarnRemote, FanLogLevel.ErrorRemote
).map { it.intValue() }

/**
 * Logger name is the receiver's class, for example the calling ViewModel's class name.
 */
private fun Any.log(level: Level, message: String?, throwable: Throwable? = null) =
    Logger.getLogger(this::class.java.name).log(level, message, throwable)

fun Any.logDebug(message: String) = log(FanLogLevel.Debug, message)

fun Any.logInfo(message: String?, throwable: Throwable? = null) = log(FanLogLevel.Info, message, throwable)

fun Any.logDebugRemotely(message: String?) = log(FanLogLevel.DebugRemote, message)

fun Any.logInfoRemotely(message: String?, throwable: Throwable? = null) =
    log(FanLogLevel.InfoRemote, message, throwable)

/**
 * Joins the non-null parts with a space: ("a", "b") logs "a b", ("a", null) logs "a", and two
 * nulls log an empty message.
 */
fun Any.logWarnRemotely(message: String? = null, additionalMessage: String? = null) =
    log(FanLogLevel.WarnRemote, listOfNotNull(message, additionalMessage).joinToString(" "))

fun Any.logWarnRemotely(throwable: Throwable?, message: String?) = log(FanLogLevel.WarnRemote, message, throwable)

/**
 * The title becomes the message and the exception the record's thrown value.
 */
fun Any.logErrorRemotely(exception: Throwable? = null, title: String? = null) =
    log(FanLogLevel.ErrorRemote, title, exception)
