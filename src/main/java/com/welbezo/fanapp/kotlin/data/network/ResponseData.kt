package com.welbezo.fanapp.kotlin.data.network

import kotlinx.serialization.Serializable

/**
 * Result wrapper for a network call: either an error message or the decoded payload of type T.
 */
@Serializable
sealed interface ResponseData<T> {
    @Serializable
    data class Error<T>(val message: String) : ResponseData<T>

    @Serializable
    @JvmInline value class Success<T>(val data: T) : ResponseData<T>


}
