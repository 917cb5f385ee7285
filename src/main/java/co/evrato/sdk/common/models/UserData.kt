package co.evrato.sdk.common.models

/** The user data the identify host keeps for the signed-in user. */
data class UserData(val data: ResponseData)
