/*
 * Declares the betslip lookup, which returns the betslip as a widget feed, and the odds lookup for
 * a wager over selection ids.
 */
package com.welbezo.fanapp.kotlin.data.network.betslip

import com.welbezo.fanapp.kotlin.data.network.ResponseData
import com.welbezo.fanapp.kotlin.data.network.feed.WidgetFeedResponse

interface BetslipRepository {
    suspend fun getBetslip(body: BetslipRequestBody): ResponseData<WidgetFeedResponse>
    suspend fun getOdds(wager: String, selectionIds: List<String>): ResponseData<OddsResponse>
}
