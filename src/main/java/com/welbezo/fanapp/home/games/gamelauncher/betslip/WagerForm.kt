/*
 * Renders a betslip panel with a parlay/odds header, an editable wager field, a read-only "to win"
 * field, a button that opens an external deeplink, and a disclaimer. WagerForm keeps the typed
 * wager in local state. It filters each edit before reporting it through updateWager, and it
 * rebuilds the payout display whenever odds, wager or payout change. Both amount fields are drawn
 * by BetslipInput, which wraps OutlinedTextField with currency formatting, a numeric keyboard and
 * a focus analytics event. The form computes no odds or payout itself: new values arrive only
 * through its parameters.
 */
package com.welbezo.fanapp.home.games.gamelauncher.betslip

import android.net.Uri
import android.text.TextUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.welbezo.fanapp.R
import com.welbezo.fanapp.analytics.trackEvent
import com.welbezo.fanapp.design.theme.betSlipKeyboardToolbarBg
import com.welbezo.fanapp.design.theme.errorRed
import com.welbezo.fanapp.design.theme.neutral
import com.welbezo.fanapp.design.theme.neutral25
import com.welbezo.fanapp.design.theme.neutral55
import com.welbezo.fanapp.design.theme.onNeutral
import com.welbezo.fanapp.design.theme.P2
import com.welbezo.fanapp.design.theme.P2_SemiBold
import com.welbezo.fanapp.design.theme.P3
import com.welbezo.fanapp.design.theme.P4
import com.welbezo.fanapp.design.theme.white15
import com.welbezo.fanapp.design.theme.white55
import com.welbezo.fanapp.utils.CurrencyTransformation
import com.welbezo.fanapp.utils.handleExternalUriIntent

@Composable
@Preview
fun BetslipWagerFormPreview() {
    // Sample values for the design preview. Because the deeplink is empty, clicking the button
    // here does nothing.
    WagerForm(
        odds = "100+",
        payout = "10",
        deeplink = "",
        legs = 2,
        updateWager = {},
    )
}

@Composable
fun WagerForm(
    modifier: Modifier = Modifier,
    odds: String?,
    payout: String?,
    deeplink: String?,
    legs: Int,
    updateWager: (String) -> Unit
) {
    val context = LocalContext.current
    // The wager starts at "10" whatever the caller holds, and updateWager is not called for this
    // initial value, so the caller first hears of the wager after an edit.
    var wager by remember { mutableStateOf(TextFieldValue("10")) }
    // Seeded from payout. If payout is null the "to win" field is skipped on the first frame, but
    // the effect below always sets a non-null value once it runs.
    var payoutDisplay: TextFieldValue? by remember { mutableStateOf(payout?.let { TextFieldValue(it) }) }
    val focusManager = LocalFocusManager.current
    val deeplinkTappedEvent = stringResource(id = R.string.track_betslip_betslip_deeplink_tapped)

    // The effect restarts when any key changes. Since wager is a TextFieldValue, a cursor or
    // selection move alone also counts as a change.
    LaunchedEffect(
        key1 = odds,
        key2 = wager,
        key3 = payout,
    ) {
        // An empty wager shows "$0" even when a payout is present, and a null payout also falls
        // back to "$0".
        payoutDisplay = if (wager.text.isEmpty()) {
            TextFieldValue("\$0")
        } else {
            payout?.let { TextFieldValue(it) } ?: TextFieldValue("\$0")
        }
    }
    Column(
        modifier = modifier
            .defaultMinSize(minHeight = 216.dp)
            .background(betSlipKeyboardToolbarBg)
            .imePadding()
            .fillMaxWidth()
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // With two or more legs, the parlay label sits on the left and the odds on the right; with
        // one leg, only the odds are shown, pushed to the end.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 8.dp),
            horizontalArrangement = if (legs > 1) Arrangement.SpaceBetween else Arrangement.End,
            verticalAlignment = Alignment.Top,
        ) {
            if (legs > 1) {
                Text(
                    text = "$legs ${stringResource(id = R.string.betslip_parlay)}",
                    color = Color.White,
                    style = P2_SemiBold
                )
            }
            // Odds are hidden while the wager is empty, matching the "$0" payout shown in that
            // state.
            if (wager.text.isNotEmpty()) {
                odds?.let {
                    Text(
                        text = it,
                        color = Color.White,
                        style = P2_SemiBold
                    )
                }
            }
        }
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            BetslipInput(
                value = wager,
                onValueChange = { input ->
                    if (input.text.length <= 7 || input.text.length < wager.text.length) {
                        // Only a lone "0" is refused, so "05" is accepted. TextUtils.isDigitsOnly
                        // returns true for an empty string, so clearing the field always passes.
                        if (TextUtils.isDigitsOnly(input.text) && input.text != "0") {
                            wager = input
                            // A cleared field is not reported, so the caller keeps the last
                            // non-empty wager it received.
                            if (wager.text.isNotEmpty()) {
                                updateWager.invoke(input.text)
                            }
                        }
                    }
                    if (input.text.isEmpty()) {
                        // Resets the payout right away on clearing, before the keyed effect gets
                        // its turn to run.
                        payoutDisplay = TextFieldValue("\$0")
                    }
                },
                enabled = true,
                modifier = Modifier.weight(0.5f),
                title = stringResource(id = R.string.betslip_wager),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedTextColor = Color.White,
                    unfocusedTextColor = Color.White,
                    cursorColor = MaterialTheme.colors.onBackground,
                    focusedBorderColor = MaterialTheme.colors.onBackground,
                    unfocusedBorderColor = MaterialTheme.colors.neutral25,
                    errorBorderColor = errorRed,
                    errorLabelColor = MaterialTheme.colors.neutral55,
                ),
            )
            // The field is drawn only when a display value exists. It is disabled and its edits
            // are discarded, so it only mirrors payout.
            payoutDisplay?.let { payoutDisplay ->
                BetslipInput(
                    value = payoutDisplay,
                    onValueChange = {},
                    enabled = false,
                    modifier = Modifier.weight(0.5f),
                    title = stringResource(id = R.string.betslip_to_win),
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedTextColor = Color.White,
                        unfocusedTextColor = Color.White,
                        disabledTextColor = Color.White,
                        cursorColor = MaterialTheme.colors.onBackground,
                        focusedBorderColor = MaterialTheme.colors.onBackground,
                        unfocusedBorderColor = MaterialTheme.colors.neutral25,
                        disabledBorderColor = MaterialTheme.colors.neutral25,
                        errorBorderColor = errorRed,
                        errorLabelColor = MaterialTheme.colors.neutral55,
                    ),
                )
            }
        }
        // The button is enabled only while a wager is entered. A click with a null or empty
        // deeplink does nothing; otherwise the order is: track the tap, clear focus so the
        // keyboard closes, then hand the parsed Uri to the external handler.
        com.welbezo.fanapp.design.system.button.Button.Positive(
            onClick = {
                if (!deeplink.isNullOrEmpty()) {
                    trackEvent(deeplinkTappedEvent)
                    focusManager.clearFocus()
                    val uri = Uri.parse(deeplink)
                    uri.handleExternalUriIntent(context)
                }
            },
            modifier = Modifier.padding(vertical = 16.dp),
            enabled = wager.text.isNotEmpty(),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = MaterialTheme.colors.neutral,
                contentColor = MaterialTheme.colors.onNeutral,
                disabledBackgroundColor = white15,
                disabledContentColor = white55,
            ),
        ) {
            Text(text = stringResource(id = R.string.betslip_button_label))
        }
        // Always shown, whatever the wager or leg count.
        Text(
            modifier = Modifier.padding(bottom = 16.dp),
            text = stringResource(id = R.string.betslip_gambling_disclaimer),
            color = Color.White,
            style = P4,
        )
    }
}

/**
 * Gives the wager and payout fields the same look and behaviour. Every instance sends the
 * wager-tap analytics event when it gains focus, whether it is used for the wager or the payout.
 * The NumberPassword keyboard offers only digits, and the currency transformation changes only how
 * the text is drawn, so value.text holds bare digits.
 */
@Composable
fun BetslipInput(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    enabled: Boolean,
    modifier: Modifier,
    title: String,
    colors: TextFieldColors,
) {
    // Holds the software keyboard controller, which may be null. In that case Done does nothing;
    // otherwise Done hides the keyboard but leaves focus where it is.
    val focusManager = LocalSoftwareKeyboardController.current
    val wagerDidTapEvent = stringResource(id = R.string.track_betslip_betslip_wager_did_tap)
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier
            .onFocusEvent {
                // onFocusEvent also reports focus loss and other state changes; only the gain of
                // focus is tracked, and it is tracked once per gain.
                if (it.isFocused) {
                    trackEvent(wagerDidTapEvent)
                }
            }.padding(8.dp)
            .defaultMinSize(minHeight = 64.dp),
        enabled = enabled,
        textStyle = P2,
        label = {
            Text(
                text = title,
                color = white55,
                style = P3,
            )
        },
        placeholder = {
            Text(text = "\$0")
        },
        visualTransformation = CurrencyTransformation(),
        singleLine = true,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.NumberPassword,
            imeAction = ImeAction.Done
        ),
        keyboardActions = KeyboardActions(
            onDone = {
                focusManager?.hide()
            }
        ),
        colors = colors,
    )
}
