// Stand-in for the Marketing Cloud push module config of the Salesforce Marketing Cloud SDK (not
// served by Maven Central): the builder calls the app makes; it only holds the values.
package com.salesforce.marketingcloud

import android.content.Context
import com.salesforce.marketingcloud.notifications.NotificationCustomizationOptions

class MarketingCloudConfig private constructor(
    val applicationId: String,
    val accessToken: String,
    val senderId: String?,
    val marketingCloudServerUrl: String,
    val notificationCustomizationOptions: NotificationCustomizationOptions?,
) {
    class Builder {
        private var applicationId = ""
        private var accessToken = ""
        private var senderId: String? = null
        private var serverUrl = ""
        private var notificationOptions: NotificationCustomizationOptions? = null

        fun setApplicationId(applicationId: String) = apply { this.applicationId = applicationId }
        fun setAccessToken(accessToken: String) = apply { this.accessToken = accessToken }
        fun setSenderId(senderId: String) = apply { this.senderId = senderId }
        fun setMarketingCloudServerUrl(url: String) = apply { serverUrl = url }
        fun setNotificationCustomizationOptions(options: NotificationCustomizationOptions) =
            apply { notificationOptions = options }

        /**
         * Ignores the context and checks nothing; the SDK's build throws when a required value
         * such as the application ID is missing.
         */
        fun build(context: Context) =
            MarketingCloudConfig(applicationId, accessToken, senderId, serverUrl, notificationOptions)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
