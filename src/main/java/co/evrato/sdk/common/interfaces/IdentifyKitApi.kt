/*
 * What an experience sees of identity: the current credentials, possibly null, and a login
 * request.
 */
package co.evrato.sdk.common.interfaces

import co.evrato.sdk.common.models.Credentials

/** What an experience asks of the user's identity: the credentials, or a login. */
interface IdentifyKitApi {

    val credentials: Credentials?

    fun requestLogin()
}
