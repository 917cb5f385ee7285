/*
 * Pairs a user and a sportsbook flag with a token. Expiry subtracts a margin from the token's
 * expiry time and tests it against the clock with <=. For example, with an expiry of 10,000 ms and
 * a margin of 2,000, the token counts as expired from 8,000 on, and isExpired uses a margin of 0.
 */
package com.welbezo.fanapp.kotlin.data.session

import com.welbezo.fanapp.kotlin.data.session.auth.AuthToken
import com.welbezo.fanapp.kotlin.data.session.user.User

/**
 * A signed-in session: its user, whether the user can use the sportsbook, and the token.
 */
data class Session(
    val user: User?,
    val canUseSBK: Boolean,
    val token: AuthToken,
) {
    val isExpired: Boolean get() = isExpiredWithin(0)

    /**
     * True if the token expires within [millis] from now (or has expired).
     */
    fun isExpiredWithin(millis: Int): Boolean = token.expiresAtMillis - millis <= System.currentTimeMillis()
}
