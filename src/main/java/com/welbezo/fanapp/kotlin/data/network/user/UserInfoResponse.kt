/*
 * Holds the decoded user-info response, mapping snake_case JSON keys to properties that are all
 * nullable, so a JSON null decodes without error.
 */
package com.welbezo.fanapp.kotlin.data.network.user

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each property's JSON key comes from its SerialName string, not from the property name.
 */
@Serializable
data class UserInfoResponse(
    @SerialName("is_eligible_for_ftp")  val isEligibleForF2p: Boolean?,
    @SerialName("has_provided_address")  val hasProvidedAddress: Boolean?,
    @SerialName("has_provided_name") val hasProvidedName: Boolean?,
    @SerialName("account_tenant_fanid")  val accountTenantFanid: String?,
    @SerialName("user_email_verification") val userEmailVerification: UserEmailVerification?
)
