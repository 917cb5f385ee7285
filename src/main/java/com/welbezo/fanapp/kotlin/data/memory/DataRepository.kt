/*
 * Declares session data: the saved betslip request, the under-21 answer and sportsbook access,
 * each nullable for unknown, plus clear.
 */
package com.welbezo.fanapp.kotlin.data.memory

import com.welbezo.fanapp.kotlin.data.network.betslip.BetslipRequestBody

/**
 * Data kept for the running session only; cleared on logout.
 */
interface DataRepository {
    var betslipRequestBody: BetslipRequestBody?
    var userHasSubmittedAgeLessThan21: Boolean?

    fun getUserCanUseSportsbook(): Boolean?
    fun setUserCanUseSportsbook(canUseSbk: Boolean?)
    fun clear()
}
