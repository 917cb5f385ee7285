package com.welbezo.fanapp.home.games.gamelauncher.betslip

import android.content.Context
import android.net.Uri

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.welbezo.fanapp.R
import com.welbezo.fanapp.analytics.trackEvent
import com.welbezo.fanapp.feed.card.sportsbook.SbkDeeplinkCardModel
import com.welbezo.fanapp.feed.card.sportsbook.SportsbookDeeplink
import com.welbezo.fanapp.utils.handleExternalUriIntent

class XSellItem(
    private val trackingKey: String,
    private val context: Context
) {
    /**
     * Tracks first, so the tap is recorded even if opening the link fails or leaves the app.
     */
    private fun trackAndOpenXSell(
        defaultWidgetTappedKey: String,
        xSellUri: String,
        context: Context
    ) {
        trackEvent(eventName = defaultWidgetTappedKey)
        handleExternalUriIntent(Uri.parse(xSellUri), context)
    }

    @Composable
    fun XSellContent(items: LazyItemScope, index: Int) {
        // The configured cross-sell link doubles as the card key and the tap target
        val xSellUrl = stringResource(id = com.welbezo.fanapp.config.R.string.config_betslip_error_state_xsell)
        // The card has no image, league image or time; the title and subtitle come from fallback
        // strings.
        SportsbookDeeplink(
            model = SbkDeeplinkCardModel(
                imageUrl = null,
                key = xSellUrl,
                leagueImageUrl = null,
                leagueName = stringResource(id = R.string.betslip_sbk_xsell_fallback_subtitle),
                matchupName = stringResource(id = R.string.betslip_sbk_xsell_fallback_title),
                matchupTime = null
            ),
            false,
            onClick = {
                trackAndOpenXSell(
                    defaultWidgetTappedKey = trackingKey,
                    xSellUri = xSellUrl,
                    context = context
                )
            }
        )
    }
}
