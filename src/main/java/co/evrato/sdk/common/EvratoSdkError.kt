/*
 * Wraps an ErrorType, an optional cause and a metadata map in an exception that passes no message
 * to its base class, so toString is what reports the details.
 */
package co.evrato.sdk.common

import co.evrato.sdk.common.exceptions.EvratoSdkException
import co.evrato.sdk.common.models.ErrorType

class EvratoSdkError(
    private val errorType: ErrorType,
    cause: Exception?,
    private val metadata: Map<String, Any>
) : EvratoSdkException(null, cause) {

    constructor(errorType: ErrorType, cause: Exception? = null) : this(errorType, cause, emptyMap())

    /**
     * Prints "Unspecified" when there is no cause or the cause has a null message.
     */
    override fun toString(): String = "${EvratoSdkError::class.java.name}: $errorType metadata=$metadata cause ${cause?.message ?: "Unspecified"}"

}
