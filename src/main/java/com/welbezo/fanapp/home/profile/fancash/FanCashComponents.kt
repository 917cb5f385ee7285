/*
 * Jetpack Compose pieces for a fan cash profile screen: a clock-icon callout, a
 * rows-of-expirations card, rule rows with an optional mail link, a store button and an explainer
 * link. UpcomingExpirations owns the only local state, an expanded flag, and draws one
 * FanCashExpirationRow per award, turning each award's date and amount strings into display text.
 * WhatIsFancashLink reuses ExpirationCallout for its label. FanCashRuleRow calls the sendMail
 * Context extension when its underlined span is tapped, and sendMail logs any failure remotely
 * instead of throwing.
 */
package com.welbezo.fanapp.home.profile.fancash

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.Composable
import com.welbezo.fanapp.R
import com.welbezo.fanapp.core.domain.log.logErrorRemotely
import com.welbezo.fanapp.design.system.button.Button
import com.welbezo.fanapp.design.system.icon.ClockIcon
import com.welbezo.fanapp.design.system.util.titleCase
import com.welbezo.fanapp.design.system.util.toDollarFormat
import com.welbezo.fanapp.design.theme.fanCashExplainerBackground
import com.welbezo.fanapp.design.theme.H3
import com.welbezo.fanapp.design.theme.Headline_H5
import com.welbezo.fanapp.design.theme.Inter
import com.welbezo.fanapp.design.theme.P2
import com.welbezo.fanapp.design.theme.P2_SemiBold
import com.welbezo.fanapp.design.theme.P3
import com.welbezo.fanapp.design.theme.P3_SemiBold
import com.welbezo.fanapp.design.theme.white75
import com.welbezo.fanapp.kotlin.data.network.fancash.FanCashAward
import com.welbezo.fanapp.utils.getISOInputFormat
import com.welbezo.fanapp.utils.sendIntent
import java.time.LocalDate
import java.time.format.DateTimeFormatter

@Composable
fun ExpirationCallout(
    expiringCallout: String,
    expiringAmount: String,
) {
    // Icon column on the left and text column on the right, both aligned to the top so a wrapped
    // message starts level with the clock.
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Column {
            Icon(
                imageVector = ClockIcon.VectorIcon(),
                contentDescription = null,
                modifier = Modifier
                    .height(30.dp)
                    .padding(start = 8.dp, top = 4.dp),
                tint = Color.White,
            )
        }
        Column {
            // The amount is bold and carries its own trailing space, so the plain callout text
            // that follows reads as one sentence, for example "$5.00 expire soon".
            val textStr = buildAnnotatedString {
                withStyle(style = SpanStyle(fontWeight = FontWeight.SemiBold)) {
                    append("$expiringAmount ")
                }
                append(expiringCallout)
            }
            Text(
                text = textStr,
                modifier = Modifier.padding(
                    start = 4.dp,
                    top = 8.dp,
                    end = 8.dp,
                    bottom = 8.dp,
                ),
                color = Color.White,
                style = P3,
            )
        }
    }
}

@Composable
fun FanCashExpirationRow(
    expiryDate: String,
    amount: String,
) {
    // mergeDescendants makes the date and amount texts one accessibility node, and the fixed
    // description given here is what that node announces.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp, horizontal = 0.dp)
            .semantics(mergeDescendants = true) {
                contentDescription = "Expiring fancash by date and amount"
            },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        // Output is a three-letter month, a two-digit day and a four-digit year, with a comma
        // after the day.
        val formatter = DateTimeFormatter.ofPattern("MMM dd, yyyy")

        // LocalDate.parse throws a DateTimeParseException when expiryDate does not match
        // getISOInputFormat(), and that exception surfaces while this row is composed.
        Text(
            text = "${titleCase(stringResource(R.string.fancash_expires))} ${
                formatter.format(
                    LocalDate.parse(
                        expiryDate,
                        getISOInputFormat(),
                    ),
                )
            }",
            modifier = Modifier.padding(bottom = 8.dp),
            color = white75,
            style = P3,
        )
        Text(
            text = amount.toDollarFormat() ?: amount,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 8.dp)
                .wrapContentSize(Alignment.CenterEnd),
            color = Color.White,
            style = P3_SemiBold,
        )
    }
}

@Composable
fun FanCashRuleRow(
    header: String,
    body: String,
    emailAddress: String?,
    underlinedText: String?,
) {
    Row(
        Modifier
            .padding(top = 8.dp)
            .semantics(mergeDescendants = true) { },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Column {
            Text(
                text = header,
                color = Color.White,
                style = H3,
            )

            // Both emailAddress and underlinedText must be non-empty for the link branch, so a
            // null or empty value in either one gives plain body text with no tap handling.
            if (emailAddress.isNullOrEmpty() || underlinedText.isNullOrEmpty()) {
                Text(
                    text = body,
                    color = Color.White,
                    style = P2,
                )
            } else {
                // The context is read during composition so the tap lambda below can start the
                // mail intent later without reaching for a composition local.
                val context = LocalContext.current

                val annotatedString = buildAnnotatedString {
                    // Every occurrence of underlinedText is removed from body, and the text is
                    // appended once at the end under the underline style, so the link always ends
                    // the paragraph.
                    append(body.replace(underlinedText, ""))
                    withStyle(
                        SpanStyle(
                            textDecoration = TextDecoration.Underline,
                        ),
                    ) {
                        // The annotation opened here is never popped, so it runs to the end of the
                        // string, which is exactly the appended underlined text.
                        pushStringAnnotation(
                            tag = underlinedText,
                            annotation = underlinedText,
                        )
                        append(underlinedText)
                    }
                }

                // The style here is built by hand rather than taken from P2 because ClickableText
                // takes a TextStyle, and color, size and font are set explicitly.
                ClickableText(
                    text = annotatedString,
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = Inter,
                        letterSpacing = (-0.01).em,
                        textAlign = TextAlign.Left,
                        lineHeight = 18.sp,
                    ),
                ) { offset ->
                    // Only a tap on the underlined, annotated part opens the mail app
                    annotatedString
                        .getStringAnnotations(offset, offset)
                        .firstOrNull()
                        ?.let {
                            // The mail is addressed to emailAddress, not to underlinedText, so the
                            // shown text and the recipient can differ.
                            context.sendMail(emailAddress)
                        }
                }
            }
        }
    }
}

@Composable
fun ShopTheStoreButton(onClick: () -> Unit) {
    // Vertical padding here spaces the button away from the content above and below; the inner
    // Column adds the horizontal inset.
    Row(
        modifier = Modifier.padding(top = 24.dp, bottom = 24.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Column(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp),
        ) {
            Button.Positive(onClick) {
                Text(text = stringResource(R.string.shop_the_store))
            }
        }
    }
}

@Composable
fun UpcomingExpirations(
    expiringItems: List<FanCashAward>,
) {
    // Starts collapsed; remember keeps the flag across recompositions, but it resets when this
    // composable leaves the composition.
    var expanded by remember { mutableStateOf(false) }

    Row(
        Modifier
            .fillMaxWidth()
            .padding(top = 12.dp, bottom = 8.dp)
            .background(
                color = fanCashExplainerBackground,
                shape = RoundedCornerShape(8.dp),
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Column(
            modifier = Modifier.padding(start = 12.dp, top = 12.dp, end = 12.dp),
        ) {
            Text(
                text = stringResource(R.string.fancash_expirations_title),
                modifier = Modifier.padding(bottom = 24.dp),
                style = P2_SemiBold,
            )
            // An empty list shows the no-expirations message instead of rows, and no toggle is
            // drawn.
            if (expiringItems.isNotEmpty()) {
                Column {
                    // At most the first three awards always show. With five awards, three rows
                    // show here, and expanding adds the other two below them.
                    expiringItems.take(3).forEach { award ->
                        FanCashExpirationRow(award.expiryDate, award.amount)
                    }
                }

                // The toggle exists only with four or more awards, so lists of one to three items
                // never show an arrow.
                if (expiringItems.size > 3) {
                    if (expanded) {
                        // The extra rows get 4dp spacing between them, unlike the first three,
                        // which sit with no added arrangement spacing.
                        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                            expiringItems.drop(3).forEach { award ->
                                FanCashExpirationRow(award.expiryDate, award.amount)
                            }
                        }
                    }
                    // Tapping flips expanded, which recomposes this card: the extra rows appear or
                    // disappear and the arrow switches between up and down.
                    IconButton(
                        onClick = { expanded = !expanded },
                        modifier = Modifier.fillMaxWidth(),
                    ) {
                        Icon(
                            imageVector = if (expanded) Icons.Default.KeyboardArrowUp else Icons.Default.KeyboardArrowDown,
                            contentDescription = stringResource(R.string.expand),
                            tint = Color.White,
                        )
                    }
                }
            } else {
                Text(
                    text = stringResource(R.string.fancash_no_expirations),
                    modifier = Modifier.padding(bottom = 16.dp),
                    color = Color.White,
                    style = Headline_H5,
                )
            }
        }
    }
}

@Composable
fun WhatIsFancashLink(onClick: () -> Unit) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The clickable area is the TextButton, so a tap anywhere on the icon and label runs
        // onClick.
        TextButton(
            onClick = onClick,
            modifier = Modifier.background(Color.Transparent),
        ) {
            // The callout layout is reused with the title-cased "what is" string as its bold
            // lead-in and the explainer title as the rest, which gives the link the same clock
            // icon.
            ExpirationCallout(
                expiringCallout = stringResource(R.string.fancash_explainer_title),
                expiringAmount = titleCase(stringResource(com.welbezo.fanapp.design.system.R.string.what_is)),
            )
        }
    }
}

/**
 * Opens an email composer addressed to one recipient, and any failure to start it is logged
 * remotely rather than passed to the caller.
 */
fun Context.sendMail(to: String) {
    try {
        // ACTION_SENDTO with a bare mailto: URI restricts the chooser to apps that handle mail,
        // and the recipient travels in EXTRA_EMAIL, which expects a String array.
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.data = Uri.parse("mailto:")
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(to))
        sendIntent(intent)
    } catch (act: ActivityNotFoundException) {
        // Thrown when no installed app handles the mailto intent, for example on a device without
        // a mail client.
        logErrorRemotely(act.cause)
    } catch (t: Throwable) {
        // Catches everything else from building or sending the intent, so a tap on a rule link
        // cannot crash the screen.
        logErrorRemotely(t)
    }
}
