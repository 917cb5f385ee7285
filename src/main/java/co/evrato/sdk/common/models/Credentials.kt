package co.evrato.sdk.common.models

/** The user's token that IdentifyKit presents to the identify host and to experiences. */
data class Credentials(val token: String)
