/*
 * Holds a replaceable OkHttpClient.Builder configuration lambda whose default only enables retry
 * on connection failure.
 */
package com.welbezo.fanapp.kotlin.data.network

import okhttp3.OkHttpClient

object OkHttpFanClient {

     var clientBuilder: OkHttpClient.Builder.() -> Unit = {
        configureRetry(this)
    }

    private fun configureRetry(builder: OkHttpClient.Builder) {
        builder.retryOnConnectionFailure(true)
    }
}
