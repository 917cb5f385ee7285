/*
 * Request bodies for partial user updates, serialized with kotlinx.serialization; each variant
 * shares the sealed UserInfoPatchBody type.
 */
package com.welbezo.fanapp.kotlin.data.network.user

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed interface UserInfoPatchBody {

    /**
     * JSON keys differ from property names: state is sent as "subdivision", zip as "postal_code",
     * and a null address2 is still written.
     */
    @Serializable
    data class Address(
        @SerialName("line_one")
        val address: String,

        @SerialName("line_two")
        val address2: String?,

        val city: String,
        val country: String,

        @SerialName("subdivision")
        val state: String,

        @SerialName("postal_code")
        val zip: String,
    ): UserInfoPatchBody

    /**
     * Nests a full Address alongside the eligibility flag.
     */
    @Serializable
    data class AddressData(
        val address: Address,

        @SerialName("is_eligible_for_ftp")
        val isEligibleForFtp: Boolean,
    ): UserInfoPatchBody

    @Serializable
    data class Name(
        @SerialName("first_name")
        val firstName: String,

        @SerialName("last_name")
        val lastName: String,
    ): UserInfoPatchBody
}
