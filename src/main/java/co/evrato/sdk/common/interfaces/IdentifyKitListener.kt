/*
 * Every callback has an empty default body, so a listener overrides only the identity events it
 * needs.
 */
package co.evrato.sdk.common.interfaces

import co.evrato.sdk.common.models.Credentials

/** Told when an experience asks for a login and when the credentials change or are refused. */
interface IdentifyKitListener {

    fun onLoginRequestedByExperience() {}

    fun onCredentialsUpdated(credentials: Credentials?) {}

    fun onCredentialsValidationFailed(exception: Exception) {}
}
