/*
 * Loads a feed on the IO dispatcher and reports each attempt through LoadingState and AlertState:
 * any visible alert is dismissed, loading optionally waits for the low memory delay, then inside
 * the debouncer the state goes to Loading and getFeedResponseData is awaited. An error, or a
 * response that parses to no cards, sets Failed and shows a full-screen retry alert; otherwise the
 * cards are published as Loaded. Actioning that retry alert calls back into loadFeedData through
 * reloadFeedData, so a retry repeats the whole sequence.
 */
package com.welbezo.fanapp.home

import com.welbezo.fanapp.R
import com.welbezo.fanapp.core.domain.log.logDebug
import com.welbezo.fanapp.core.domain.log.logWarnRemotely
import com.welbezo.fanapp.feed.card.FeedCard
import com.welbezo.fanapp.home.feed.toCard
import com.welbezo.fanapp.kotlin.data.network.ResponseData
import com.welbezo.fanapp.kotlin.data.network.feed.TemporaryCardResponseUnifier
import com.welbezo.fanapp.kotlin.data.network.feed.WidgetFeedResponse
import com.welbezo.fanapp.utils.AlertState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

interface FeedHandler: AlertState.Handler, LoadingState.Handler<List<FeedCard>>,
    HasIO, HasDataType, HasResources, CanLoadFeed {

    /**
     * Returns feed response to pass to the LoadingState handler.
     */
    suspend fun getFeedResponseData(): ResponseData<TemporaryCardResponseUnifier>

    /**
     * Loads the feed data and reports the loading states.
     * If loading fails or returns nothing, shows the retry screen.
     */
    override fun loadFeedData(
        shouldDelay: Boolean
    ) {
        // Clearing the previous alert first means a retry removes its own retry screen before the
        // new attempt starts.
        onAlertDismiss()
        CoroutineScope(this.ioDispatcher).launch {
            /**
             * Waits for a short delay before loading to ease memory pressure
             * on low memory devices.
             */
            if (shouldDelay) {
                logDebug(
                    "Delaying $dataTypeName loading due to low memory"
                )
                // Waits LOW_MEMORY_DELAY_TIME, 2000 ms, before the debounced load starts.
                delay(HasIO.LOW_MEMORY_DELAY_TIME)
            }
            dataDebouncer.debounce {
                onLoadingStateChanged(LoadingState.Loading())
                when (val data = getFeedResponseData()) {
                    is ResponseData.Error -> {
                        onLoadingStateChanged(LoadingState.Failed(data.message))
                        // The remote warning carries dataTypeName so failures from different feeds
                        // can be told apart.
                        logWarnRemotely(
                            message = "FEED FAILED: $dataTypeName : ${data.message}"
                        )
                        // The analytics text formats retry_analytics_reason with dataTypeName,
                        // which is also the alert's analyticsSource.
                        show(
                            alertState = AlertState.Retry(
                                data = AlertState.FullScreen(
                                    message = resources.getString(R.string.retry_screen_body),
                                    title = resources.getString(R.string.load_failure_screen_title),
                                    actionText = resources.getString(R.string.retry_screen_button),
                                    analyticsText = String.format(
                                        resources.getString(R.string.retry_analytics_reason),
                                        dataTypeName
                                    )
                                ),
                                analyticsSource = dataTypeName
                            )
                        )
                    }

                    is ResponseData.Success -> {
                        val cardList = parseResponse(data.data)
                        // An empty card list counts as a failure and gets the same retry alert as
                        // an error, though it is not logged remotely.
                        if (cardList.isNotEmpty()) {
                            onLoadingStateChanged(LoadingState.Loaded(cardList))
                        } else {
                            onLoadingStateChanged(LoadingState.Failed("feed returned empty"))
                            show(
                                alertState = AlertState.Retry(
                                    data = AlertState.FullScreen(
                                        message = resources.getString(R.string.retry_screen_body),
                                        title = resources.getString(R.string.load_failure_screen_title),
                                        actionText = resources.getString(R.string.retry_screen_button),
                                        analyticsText = String.format(
                                            resources.getString(R.string.retry_analytics_reason),
                                            dataTypeName
                                        )
                                    ),
                                    analyticsSource = dataTypeName
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Reloads the feed when a retry alert is actioned.
     * Other alert states are ignored.
     */
    override fun onAlertAction(forState: AlertState) {
        when (forState) {
            is AlertState.Retry -> reloadFeedData()
            else -> {}
        }
    }

    override fun reloadFeedData(shouldDelay: Boolean) {
        // Forwards shouldDelay unchanged, so a reload goes through the same dismiss, delay and
        // debounce steps as a first load.
        loadFeedData(shouldDelay = shouldDelay)
    }

    /**
     * Parses the data from the feed response.
     */
    fun parseResponse(cardResponse: TemporaryCardResponseUnifier): List<FeedCard> {
        (cardResponse as? WidgetFeedResponse)?.data
            ?.let { list ->
                return list
                    .mapNotNull { it.toCard() }
                    .toMutableList()
            }
        // Only a WidgetFeedResponse with non-null data yields cards, and entries whose toCard
        // returns null are dropped, e.g. five entries with two unconvertible give three cards; any
        // other response type or null data reaches this empty list.
        return mutableListOf()
    }
}
