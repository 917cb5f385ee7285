package com.welbezo.fanapp.kotlin.data.network.feed

/**
 * Base interface for card response types.
 */
interface TemporaryCardResponseUnifier
