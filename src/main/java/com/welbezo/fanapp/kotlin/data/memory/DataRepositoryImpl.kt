/*
 * Keeps session data in a key-value store, with each property reading and writing one key.
 * putOrRemove turns a null value into a removal, so null reads back as an absent key. The betslip
 * request body is stored as JSON text through manualParser, and the flags as booleans. clear wipes
 * the whole store.
 */
package com.welbezo.fanapp.kotlin.data.memory

import com.welbezo.fanapp.kotlin.data.KeyValueDataStore
import com.welbezo.fanapp.kotlin.data.network.betslip.BetslipRequestBody
import com.welbezo.fanapp.kotlin.data.network.manualParser

class DataRepositoryImpl(private val appDataSource: KeyValueDataStore) : DataRepository {

    override var betslipRequestBody: BetslipRequestBody?
        get() = appDataSource.getString(BETSLIP_REQUEST_BODY)?.let {
            // Decoding throws if the stored text is not a valid betslip request body.
            manualParser.decodeFromString(BetslipRequestBody.serializer(), it)
        }
        set(value) = appDataSource.putOrRemove(
            BETSLIP_REQUEST_BODY,
            value?.let { manualParser.encodeToString(BetslipRequestBody.serializer(), it) }
        )

    override var userHasSubmittedAgeLessThan21: Boolean?
        get() = appDataSource.getBoolean(AGE_LESS_THAN_21)
        set(value) = appDataSource.putOrRemove(AGE_LESS_THAN_21, value)

    override fun getUserCanUseSportsbook(): Boolean? = appDataSource.getBoolean(CAN_USE_SPORTSBOOK)

    override fun setUserCanUseSportsbook(canUseSbk: Boolean?) =
        appDataSource.putOrRemove(CAN_USE_SPORTSBOOK, canUseSbk)

    override fun clear() = appDataSource.removeAll()

    /**
     * Booleans stay typed. Anything else is stored as its toString, which for the betslip is the
     * JSON the caller has already encoded.
     */
    private fun KeyValueDataStore.putOrRemove(key: String, value: Any?) {
        when (value) {
            null -> remove(key)
            is Boolean -> putBoolean(key, value)
            else -> putString(key, value.toString())
        }
    }

    private companion object {
        const val BETSLIP_REQUEST_BODY = "BETSLIP_REQUEST_BODY"
        const val AGE_LESS_THAN_21 = "USER_AGE_LESS_THAN_21"
        const val CAN_USE_SPORTSBOOK = "USER_CAN_USE_SPORTSBOOK"
    }
}
