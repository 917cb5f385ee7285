/*
 * Wraps a network result as either an error message or a successful payload of type T, both
 * serializable.
 */
package com.welbezo.fanapp.kotlin.data.network

import kotlinx.serialization.Serializable

@Serializable
sealed interface ResponseData<out T> {
    @Serializable
    data class Error<out T>(val message: String) : ResponseData<T>

    @Serializable
    @JvmInline value class Success<out T>(val data: T) : ResponseData<T>


}
