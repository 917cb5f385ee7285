/*
 * Backs the FanCash screen. The explainer rules are decoded with manualParser from a string
 * resource once, when the default state is built. The balance and expirations are loaded by
 * loadFanCash each time the state flow starts being collected, through onStart. A failed lookup
 * returns early and leaves the previous values, which are empty strings at first. expiringCallout
 * is shared with the profile screen and turns the nearest award's expiry date into text.
 */
package com.welbezo.fanapp.home.profile.fancash

import com.welbezo.fanapp.R
import com.welbezo.fanapp.home.HomeDestination
import com.welbezo.fanapp.kotlin.data.network.ResponseData
import com.welbezo.fanapp.kotlin.data.network.fancash.FanCashAward
import com.welbezo.fanapp.kotlin.data.network.fancash.FanCashExplainerEntry
import com.welbezo.fanapp.kotlin.data.network.fancash.FanCashRepository
import com.welbezo.fanapp.kotlin.data.network.manualParser
import com.welbezo.fanapp.kotlin.navigation.NavBack
import com.welbezo.fanapp.kotlin.navigation.UiManager
import com.welbezo.fanapp.utils.ResourceManager
import com.welbezo.fanapp.utils.getISOInputFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onStart

/**
 * UI Manager for the FanCash screen: the balance and upcoming expirations from the FanCash lookup,
 * and the rules of the explainer.
 */
class FanCashUiManager(
    private val resourceManager: ResourceManager,
    private val fanCashRepository: FanCashRepository,
) : UiManager<FanCashUiManager.State>() {

    data class State(
        val fanCashRuleEntries: List<FanCashExplainerEntry>?,
        val expiringFancash: List<FanCashAward>?,
        val fanCashBalance: String,
        val expiringCallout: String,
    ) : UiManager.State

    override val defaultState = State(
        fanCashRuleEntries = manualParser.decodeFromString(resourceManager.getString(R.string.fancash_card_entries)),
        expiringFancash = null,
        fanCashBalance = "",
        expiringCallout = "",
    )

    interface Interactor : UiManager.Interactor {
        fun onExit()
        fun goToShop()
    }

    override val interactor: Interactor = object : Interactor {
        override fun onExit() {
            navigate(NavBack())
        }

        override fun goToShop() {
            navigate(HomeDestination.Shop())
        }
    }

    /** Each screen that collects the state looks the balance up again. */
    override fun getCombinedUiFlow(default: Flow<State>): Flow<State> = default.onStart { loadFanCash() }

    private suspend fun loadFanCash() {
        // A non-Success result, or a Success with null data, returns without touching the state.
        val balance = (fanCashRepository.getFanCashBalance() as? ResponseData.Success)?.data ?: return
        updateState {
            it.copy(
                fanCashBalance = balance.fancashBalance.orEmpty(),
                expiringFancash = balance.expiringFancash,
                expiringCallout = resourceManager.expiringCallout(balance.expiringFancash?.firstOrNull()),
            )
        }
    }
}

/**
 * When the given award (the nearest one) expires: "expires today", "expires tomorrow" or
 * "expires Mar 05, 2025"; empty without an award.
 */
internal fun ResourceManager.expiringCallout(award: FanCashAward?): String {
    // A null award returns the empty string before any parsing. Otherwise the expiry date is
    // parsed with getISOInputFormat.
    val date = award?.let { LocalDate.parse(it.expiryDate, getISOInputFormat()) } ?: return ""
    val today = LocalDate.now()
    // The date is compared with today's local date. An equal date reads today and the next day
    // reads tomorrow. Any other date, past ones included, gets the expires text plus the date in
    // MMM dd, yyyy form, so an award due in three days shows that date.
    return when (date) {
        today -> getString(R.string.fancash_expires_today)
        today.plusDays(1) -> getString(R.string.fancash_expires_tomorrow)
        else -> getString(R.string.fancash_expires) + " " + DateTimeFormatter.ofPattern("MMM dd, yyyy").format(date)
    }
}
