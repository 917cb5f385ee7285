/*
 * Draws one feed card from a CustomCardModel: a cropped background image fills a box whose height
 * comes from the model's cardData, and a column laid out with SpaceBetween keeps the header
 * (optional logo, title, subtitle) at the top and an optional footer (CTA button, then a logo and
 * text row) at the bottom. The single ctaClicked callback is reached either by tapping the whole
 * card or by pressing the CTA button. The model's flags let at most one of the two fire, because
 * the whole-card tap needs a small card and the button needs a card that is not small. The preview
 * functions build sample models for several card types and the three sizes.
 */
package com.welbezo.fanapp.feed.card.custom

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import com.welbezo.fanapp.design.system.button.Button
import com.welbezo.fanapp.design.system.button.ButtonSize
import com.welbezo.fanapp.design.theme.gray200
import com.welbezo.fanapp.design.theme.H5_Strong
import com.welbezo.fanapp.design.theme.P2
import com.welbezo.fanapp.design.theme.P2_SemiBold
import com.welbezo.fanapp.design.theme.P3
import com.welbezo.fanapp.feed.card.commerce.CommerceCard
import com.welbezo.fanapp.feed.card.game.GameCard
import com.welbezo.fanapp.feed.card.sportsbook.DeeplinkCard

/**
 * ctaClicked takes no arguments, so the caller must already hold the model to know which card was
 * tapped and where it leads.
 */
@Composable
fun CustomCard(
    customCard: CustomCardModel,
    ctaClicked: () -> Unit
) {
    // Small cards without a CTA button react to taps on the whole card
    val isClickable = customCard.isSmallCard() && !customCard.shouldRenderCtaButton && customCard.shouldBeClickable

    // Padding comes before clickable in the modifier chain, so the 12dp side margins and the 16dp
    // bottom margin lie outside the tap area. When isClickable is false the clickable modifier
    // stays attached but disabled, so taps on the card do nothing.
    androidx.compose.material.Card(
        modifier = androidx.compose.ui.Modifier
            .fillMaxWidth()
            .padding(start = 12.dp, top = 0.dp, end = 12.dp, bottom = 16.dp)
            .clickable(
                enabled = isClickable,
                onClick = { ctaClicked() }
            ),
        shape = RoundedCornerShape(8.dp)
    ) {
        // The height is fixed from cardData, and both the background and the content column fill
        // exactly this box, so text that does not fit is cut by maxLines rather than growing the
        // card.
        Box(
            modifier = Modifier.height(customCard.cardData.height),
            contentAlignment = Alignment.TopStart
        ) {
            // Drawn first, so every later child is painted on top of it; Crop scales the image to
            // cover the whole box and trims whatever spills over.
            AsyncImage(
                model = customCard.backgroundUrl,
                contentDescription = "card background",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
            // With SpaceBetween and two children, the header sticks to the top padding and the
            // footer to the bottom padding; without a footer the header stays alone at the top.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = 24.dp, start = 16.dp, end = 8.dp, bottom = 8.dp),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start
            ) {
                // contentWidth is a fraction of the available width, so a value of 0.6 keeps the
                // header text in the left 60% of the padded area. Merging descendants makes
                // accessibility services read the logo, title and subtitle as one element.
                Column(
                    modifier = Modifier
                        .fillMaxWidth(customCard.cardData.contentWidth)
                        .semantics(mergeDescendants = true) {},
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // No spacing is set here, so the logo, title and subtitle stack with no gap
                    // between them.
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The logo needs both a non-empty URL and a card that is not small; the
                        // previews pass an empty string, so they show no logo.
                        if (!customCard.logo.isNullOrEmpty() && !customCard.isSmallCard()) {
                            AsyncImage(
                                model = customCard.logo,
                                contentDescription = "logo icon",
                                modifier = Modifier.size(24.dp),
                                contentScale = ContentScale.FillBounds
                            )
                        }
                        // A null title draws nothing, but unlike the logo an empty string is not
                        // filtered out here.
                        customCard.title?.let { title ->
                            Text(
                                text = title,
                                style = H5_Strong,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = customCard.cardData.headerMaxLines
                            )
                        }
                        // Lines beyond subtitleMaxLines are cut and end with an ellipsis; with a
                        // limit of 2, a subtitle that wraps to three lines shows two lines ending
                        // in "…".
                        customCard.subtitle?.let {
                            Text(
                                text = it,
                                style = P2,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = customCard.cardData.subtitleMaxLines
                            )
                        }
                    }
                }
                // Footer Section
                if (customCard.shouldRenderFooter) {
                    // The 16dp gap separates the CTA button from the footer row when both are
                    // shown.
                    Column(
                        verticalArrangement = Arrangement.spacedBy(16.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Small cards never get a button, even when ctaText is set. That is the
                        // counterpart of isClickable, which gives small cards the whole-card tap
                        // instead.
                        if (!customCard.ctaText.isNullOrEmpty() && !customCard.isSmallCard() && customCard.shouldRenderCtaButton) {
                            // Uses the same contentWidth fraction as the header, so the button
                            // lines up with the text above it.
                            Button.Positive(
                                onClick = { ctaClicked() },
                                modifier = Modifier.fillMaxWidth(customCard.cardData.contentWidth),
                                size = ButtonSize.SMALL
                            ) {
                                Text(
                                    text = customCard.ctaText,
                                    style = P2_SemiBold
                                )
                            }
                        }

                        // The row is a fixed 40dp tall and vertically centred, so the 24dp logo
                        // and the text share one baseline area. Merging makes the logo and text
                        // read as one accessibility element.
                        if (customCard.footerHasContent) {
                            Row(
                                modifier = Modifier
                                    .height(40.dp)
                                    .semantics(mergeDescendants = true) {},
                                horizontalArrangement = Arrangement.spacedBy(8.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Each footer item is checked on its own, so the row can hold only
                                // the logo, only the text, or both.
                                if (!customCard.footerLogo.isNullOrEmpty()) {
                                    AsyncImage(
                                        model = customCard.footerLogo,
                                        contentDescription = "footer logo icon",
                                        modifier = Modifier.size(24.dp),
                                        contentScale = ContentScale.FillBounds
                                    )
                                }
                                // A null or empty footerText hides the text while the row itself
                                // can still be drawn.
                                if (!customCard.footerText.isNullOrEmpty()) {
                                    Text(
                                        text = customCard.footerText,
                                        color = gray200,
                                        style = P3
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Every preview passes empty logo, footerLogo and footerText, so none of them draws a header logo,
 * footer logo or footer text.
 */
@Preview
@Composable
fun CustomCardCommercePreview() {
    CustomCard(
        CustomCardModel(
            backgroundUrl = "https://images.pexels.com/photos/1423600/pexels-photo-1423600.jpeg",
            cardType = object : CommerceCard {
                // This anonymous implementation overrides only the destination, which is all the
                // preview needs to build a CommerceCard.
                override val urlDestination: String
                    get() = "google.com"
            },
            logo = "",
            cardSize = CardSize.MEDIUM,
            footerLogo = "",
            title = "Test Title",
            subtitle = "test subtitle test subtitle",
            ctaText = "click me",
            footerText = "",
            ctaCardType = "COMMERCE",
            givenId = "custom_card",
            launchDarklyExperimentName = "dev_content_card_test",
            userGroup = "group"
        ),
        ctaClicked = {}
    )
}

/**
 * Same content as the commerce preview, but with a DeeplinkCard type and a different ctaCardType
 * string.
 */
@Preview
@Composable
fun CustomCardSBKPreview() {
    CustomCard(
        CustomCardModel(
            backgroundUrl = "https://images.pexels.com/photos/1423600/pexels-photo-1423600.jpeg",
            cardType = object : DeeplinkCard {
                override val linkDestination: String
                    get() = "google.com"
            },
            logo = "",
            cardSize = CardSize.MEDIUM,
            footerLogo = "",
            title = "Test Title",
            subtitle = "test subtitle test subtitle",
            ctaText = "click me",
            footerText = "",
            ctaCardType = "OTHER",
            givenId = "custom_card",
            launchDarklyExperimentName = "dev_content_card_test",
            userGroup = "group"
        ),
        ctaClicked = {}
    )
}

/**
 * A GameCard at medium size; the three overridden values are only sample data for the preview.
 */
@Preview
@Composable
fun CustomCardGamesPreview() {
    CustomCard(
        CustomCardModel(
            backgroundUrl = "https://images.pexels.com/photos/1423600/pexels-photo-1423600.jpeg",
            cardType = object : GameCard {
                override val gameType = "dalbenex5"
                override val eventId = "asdf-asdf-123"
                override val logoUrl = ""
            },
            logo = "",
            cardSize = CardSize.MEDIUM,
            footerLogo = "",
            title = "Test Title",
            subtitle = "test subtitle test subtitle",
            ctaText = "click me",
            footerText = "",
            ctaCardType = "FTP",
            givenId = "custom_card",
            launchDarklyExperimentName = "dev_content_card_test",
            userGroup = "group"
        ),
        ctaClicked = {}
    )
}

/**
 * Differs from the medium game preview only in cardSize, so it shows how cardData changes the
 * height, the content width and the line limits.
 */
@Preview
@Composable
fun CustomCardLargePreview() {
    CustomCard(
        CustomCardModel(
            backgroundUrl = "https://images.pexels.com/photos/1423600/pexels-photo-1423600.jpeg",
            cardType = object : GameCard {
                override val gameType = "dalbenex5"
                override val eventId = "asdf-asdf-123"
                override val logoUrl = ""
            },
            logo = "",
            cardSize = CardSize.LARGE,
            footerLogo = "",
            title = "Test Title",
            subtitle = "test subtitle test subtitle",
            ctaText = "click me",
            footerText = "",
            ctaCardType = "FTP",
            givenId = "custom_card",
            launchDarklyExperimentName = "dev_content_card_test",
            userGroup = "group"
        ),
        ctaClicked = {}
    )
}

/**
 * At small size the logo and the CTA button are suppressed whatever ctaText holds, and the whole
 * card takes the tap only when the model's flags allow it.
 */
@Preview
@Composable
fun CustomCardSmallPreview() {
    CustomCard(
        CustomCardModel(
            backgroundUrl = "https://images.pexels.com/photos/1423600/pexels-photo-1423600.jpeg",
            cardType = object : GameCard {
                override val gameType = "dalbenex5"
                override val eventId = "asdf-asdf-123"
                override val logoUrl = ""
            },
            logo = "",
            cardSize = CardSize.SMALL,
            footerLogo = "",
            title = "Test Title",
            subtitle = "test subtitle test subtitle",
            ctaText = "click me",
            footerText = "",
            ctaCardType = "FTP",
            givenId = "custom_card",
            launchDarklyExperimentName = "dev_content_card_test",
            userGroup = "group"
        ),
        ctaClicked = {}
    )
}
