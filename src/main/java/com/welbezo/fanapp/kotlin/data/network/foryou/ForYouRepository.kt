/*
 * Declares fetching the For You cards, wrapped as success or error data.
 */
package com.welbezo.fanapp.kotlin.data.network.foryou

import com.welbezo.fanapp.kotlin.data.network.ResponseData

interface ForYouRepository {
    suspend fun getForYouCards(): ResponseData<CardResponse>
}
