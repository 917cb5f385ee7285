/*
 * Creates random UUID strings, directly or through an injectable generator.
 */
package com.welbezo.fanapp.core.domain.util

import java.util.UUID

/** A new random UUID string on every call. */
fun getUuId(): String = UUID.randomUUID().toString()

/**
 * Injectable source of new UUIDs (bound in `AppModule`), for classes that take their ids from Koin.
 */
class UUIDGenerator {
    fun generate(): String = getUuId()
}
