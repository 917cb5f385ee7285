/*
 * A serializable email address and its status, read from the email_status key; both fields accept
 * null.
 */
package com.welbezo.fanapp.kotlin.data.network.user

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserEmailVerification(
    val email: String?,
    @SerialName("email_status")
    val emailStatus: EmailStatus?
)
