package co.evrato.sdk.common.exceptions

/**
 * Base of the exceptions raised by the Evrato SDK.
 */
open class EvratoSdkException(message: String?, cause: Throwable?) : Exception(message, cause)
