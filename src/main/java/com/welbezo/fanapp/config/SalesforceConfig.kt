/*
 * Returns the Salesforce app id, token, sender id and marketing URL straight from string
 * resources, with no remote override, looking up the resource again on each access.
 */
package com.welbezo.fanapp.config

import com.welbezo.fanapp.config.shared.BaseConfig

object SalesforceConfig {
    val appId: String get() = BaseConfig.resources.getString(R.string.config_salesforce_appid)
    val token: String get() = BaseConfig.resources.getString(R.string.config_salesforce_token)
    val senderId: String get() = BaseConfig.resources.getString(R.string.config_salesforce_sender_id)
    val marketingUrl: String get() = BaseConfig.resources.getString(R.string.config_salesforce_marketing_url)
}
