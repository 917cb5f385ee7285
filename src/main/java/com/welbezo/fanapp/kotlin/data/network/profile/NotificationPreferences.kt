package com.welbezo.fanapp.kotlin.data.network.profile

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 *  This class is used to parse notification preferences, and sends these preferences to the server
 */
@Serializable
data class NotificationPreferences (
    @SerialName("account_id")
    val accountId: String?,

    @SerialName("marketing_emails_enabled")
    val marketingEmailsEnabled: Boolean?,

    @SerialName("marketing_notifications_enabled")
    val marketingNotificationsEnabled: Boolean?,

    @SerialName("transaction_emails_enabled")
    val transactionEmailsEnabled: Boolean? = true,

    @SerialName("transaction_notifications_enabled")
    val transactionNotificationsEnabled: Boolean? = true
)
