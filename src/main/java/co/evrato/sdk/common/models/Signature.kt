/*
 * An immutable value that pairs a signature with its user id and timestamp.
 */
package co.evrato.sdk.common.models

data class Signature(val signature: String, val userId: String, val timestamp: Long)
