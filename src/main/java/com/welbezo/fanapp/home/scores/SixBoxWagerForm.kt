/*
 * Renders a wager summary panel: an optional header with a close button, the selection name and
 * its odds, an optional market label, a call-to-action button that opens an external link, an
 * optional alert box and a legal notice. WagerForm keeps no state of its own. Every piece of text
 * comes in as a parameter, and the Android context, focus manager and tracking event name are read
 * from the composition. It has only two outward effects: the close button calls onDismiss, and a
 * tap on the main button logs an analytics event and passes the parsed URL to
 * handleExternalUriIntent. The two preview functions pass identical sample arguments, one under
 * the standard preview annotation and one under the project's FbgPreviews annotation.
 */
package com.welbezo.fanapp.home.scores

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.welbezo.fanapp.R
import com.welbezo.fanapp.analytics.trackEvent
import com.welbezo.fanapp.design.system.button.Button
import com.welbezo.fanapp.design.system.preview.FbgPreviews
import com.welbezo.fanapp.design.theme.betSlipKeyboardToolbarBg
import com.welbezo.fanapp.design.theme.gray700
import com.welbezo.fanapp.design.theme.H3
import com.welbezo.fanapp.design.theme.neutral
import com.welbezo.fanapp.design.theme.onNeutral
import com.welbezo.fanapp.design.theme.P1_Bold
import com.welbezo.fanapp.design.theme.P2_SemiBold
import com.welbezo.fanapp.design.theme.P3
import com.welbezo.fanapp.design.theme.white15
import com.welbezo.fanapp.design.theme.white55
import com.welbezo.fanapp.design.theme.white75
import com.welbezo.fanapp.utils.handleExternalUriIntent

/**
 * deeplinkUrl is empty here, so tapping the button in this preview does nothing.
 */
@Preview
@Composable
fun BetslipWagerFormPreview() {
    WagerForm(
        deeplinkUrl = "",
        legalNoticeText = "To place your bet, you will be sent to Acme Betting. Must be 21+ and located in AZ, CO, DC, IA, IL, IN, KS, KY, LA, MA, MD, MI, NC, NJ, NY, OH, PA, TN, VA, WV, or WY to bet. Betting odds and calculations subject to change. GAMBLING PROBLEM? Call 1–800-GAMBLER.",
        ctaText = "Place bet on Sportsbook",
        oddsText = "350-",
        betOnText = "Some Sports Team",
        title = "Betslip",
        alertText = "Online betting may not be available in your location.",
        marketType = "Money Line",
        onDismiss = {},
    )
}

@FbgPreviews
@Composable
fun BetslipWagerFormSizesPreview() {
    WagerForm(
        deeplinkUrl = "",
        legalNoticeText = "To place your bet, you will be sent to Acme Betting. Must be 21+ and located in AZ, CO, DC, IA, IL, IN, KS, KY, LA, MA, MD, MI, NC, NJ, NY, OH, PA, TN, VA, WV, or WY to bet. Betting odds and calculations subject to change. GAMBLING PROBLEM? Call 1–800-GAMBLER.",
        ctaText = "Place bet on Sportsbook",
        oddsText = "350-",
        betOnText = "Some Sports Team",
        title = "Betslip",
        alertText = "Online betting may not be available in your location.",
        marketType = "Money Line",
        onDismiss = {},
    )
}
/**
 * A null title, alertText or marketType removes its section completely, while an empty string
 * still lays out an empty Text or an empty bordered row.
 */
@Composable
fun WagerForm(
    deeplinkUrl: String,
    legalNoticeText: String,
    ctaText: String,
    oddsText: String,
    betOnText: String,
    title: String? = null,
    alertText: String? = null,
    marketType: String? = null,
    onDismiss: () -> Unit,
) {
    // The click lambda is not composable, so the context, focus manager and event name are
    // captured here during composition and used later when the button is tapped.
    val localContext = LocalContext.current
    val localFocusManager = LocalFocusManager.current
    // stringResource works only inside a composable, which is why the event name is resolved up
    // front rather than inside onClick.
    val deeplinkTapEvent = stringResource(R.string.track_betslip_betslip_deeplink_tapped)
    // imePadding lifts the panel above the soft keyboard, and the 216dp minimum keeps the panel
    // from collapsing when the optional sections are absent.
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
        modifier =
            Modifier
                .defaultMinSize(minHeight = 216.dp)
                .background(betSlipKeyboardToolbarBg)
                .imePadding()
                .fillMaxWidth()
                .padding(16.dp),
    ) {
        // Without a title, the close button is not drawn either, so onDismiss cannot be reached
        // from this panel.
        title?.let {
            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Bottom,
                modifier = Modifier.fillMaxWidth(),
            ) {
                Text(
                    text = it,
                    color = Color.White,
                    style = H3,
                )
                Button.Close(
                    onClick = onDismiss,
                    padding = 0.dp,
                )
            }
        }
        // The spacer is drawn even when there is no header, so the selection row always starts
        // 16dp below the top padding.
        Spacer(modifier = Modifier.height(16.dp))
        // SpaceBetween pins the selection name to the left edge and the odds to the right edge.
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.SpaceBetween,
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(
                text = betOnText,
                color = Color.White,
                style = P1_Bold,
            )
            Text(
                text = oddsText,
                color = Color.White,
                style = P1_Bold,
            )
        }
        marketType?.let {
            Text(
                text = it,
                color = white75,
                style = P2_SemiBold,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 8.dp),
            )
        }
        // The positional arguments map to background, content, disabled background and disabled
        // content colors, in that order.
        val buttonColors = ButtonDefaults.buttonColors(
            MaterialTheme.colors.neutral,
            MaterialTheme.colors.onNeutral,
            white15,
            white55,
        )
        // With an empty URL the click does nothing: no event is logged, focus is not cleared and
        // nothing is launched.
        Button.Positive(
            onClick = {
                if (deeplinkUrl.isNotEmpty()) {
                    // Tagging not executed if fanapp deeplink is empty
                    trackEvent(deeplinkTapEvent)
                    // The steps run in this order: the tap is logged first, then any text-field
                    // focus is dropped, and only then does the app leave for the external target.
                    localFocusManager.clearFocus()
                    // Uri.parse does not validate its input, so a malformed URL still produces a
                    // Uri, and handling of any failure is left to handleExternalUriIntent.
                    val uri = Uri.parse(deeplinkUrl)
                    uri.handleExternalUriIntent(localContext)
                }
            },
            colors = buttonColors,
            modifier = Modifier.padding(vertical = 16.dp),
        ) {
            with(Button) {
                ButtonText(text = ctaText)
            }
        }
        // padding comes before border, so the 16dp bottom gap lies outside the rounded outline,
        // not inside it.
        alertText?.let {
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 16.dp)
                    .border(1.dp, SolidColor(gray700), RoundedCornerShape(8.dp)),
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_alert),
                    contentDescription = "Alert",
                    tint = Color.White,
                    modifier = Modifier.padding(start = 5.dp),
                )
                // The two padding calls add up: 10dp above and below the text, 5dp after the icon
                // and 10dp before the right border.
                Text(
                    text = it,
                    color = Color.White,
                    style = P3,
                    modifier = Modifier
                        .padding(vertical = 10.dp)
                        .padding(start = 5.dp, end = 10.dp),
                )
            }
        }
        // The legal notice is always drawn, and it is always the last element, after the button
        // and any alert.
        Text(
            text = legalNoticeText,
            color = white75,
            style = P3,
            modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp),
        )
    }
}
