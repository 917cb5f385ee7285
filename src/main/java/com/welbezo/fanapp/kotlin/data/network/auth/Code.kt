package com.welbezo.fanapp.kotlin.data.network.auth

import kotlinx.serialization.Serializable

/**
 * The sign-in code the login page hands back, exchanged for tokens.
 */
@Serializable
data class Code(val code: String)
