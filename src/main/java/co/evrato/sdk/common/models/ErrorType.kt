/*
 * The two error kinds: fetching the embed URL, or loading a resource.
 */
package co.evrato.sdk.common.models

/** What went wrong in an [co.evrato.sdk.common.EvratoSdkError]. */
enum class ErrorType {
    ERROR_FETCHING_EMBED_URL,
    FAILED_TO_LOAD_RESOURCE,
}
