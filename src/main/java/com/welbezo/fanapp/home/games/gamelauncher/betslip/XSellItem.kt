package com.welbezo.fanapp.home.games.gamelauncher.betslip

import android.content.Context
import android.net.Uri

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.welbezo.fanapp.R
import com.welbezo.fanapp.analytics.trackEvent
import com.welbezo.fanapp.feed.card.sportsbook.SbkDeeplinkCardModel
import com.welbezo.fanapp.feed.card.sportsbook.SportsbookDeeplink
import com.welbezo.fanapp.utils.handleExternalUriIntent

/**
 * Tracks first, so the tap is recorded even if opening the link fails or leaves the app.
 */
private fun trackAndOpenXSell(
    defaultWidgetTappedKey: String,
    xSellUri: String,
    context: Context
) {
    trackEvent(eventName = defaultWidgetTappedKey)
    Uri.parse(xSellUri).handleExternalUriIntent(context)
}

/**
 * The sportsbook cross-sell shown instead of the betslip when it fails or comes back empty.
 */
@Composable
fun XSellItem(
    betslipDefaultWidgetTappedKey: String,
    context: Context
) {
    // The configured cross-sell link doubles as the card's deeplink and the tap target
    val xSellUrl = stringResource(id = com.welbezo.fanapp.config.R.string.config_betslip_error_state_xsell)
    // The card has no background image; the title and subtitle come from fallback strings.
    SportsbookDeeplink(
        card = SbkDeeplinkCardModel(
            deeplink = xSellUrl,
            backgroundUrl = null,
            subtitle = stringResource(id = R.string.betslip_sbk_xsell_fallback_subtitle),
            title = stringResource(id = R.string.betslip_sbk_xsell_fallback_title)
        ),
        onClick = {
            trackAndOpenXSell(
                defaultWidgetTappedKey = betslipDefaultWidgetTappedKey,
                xSellUri = xSellUrl,
                context = context
            )
        }
    )
}
