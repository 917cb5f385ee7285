/*
 * Declares user storage: read the stored user, replace it, or save a change computed from it.
 */
package com.welbezo.fanapp.kotlin.data.session.user

interface UserDataSource {
    val user: User?

    fun saveUser(user: User)

    /**
     * Saves the result of [fromUser] applied to the stored user, or to `User()` if none is stored.
     */
    fun saveUser(fromUser: (User) -> User)
}
