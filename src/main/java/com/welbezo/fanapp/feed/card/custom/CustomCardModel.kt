/*
 * Describes a campaign card and derives what it should draw from its size and its tap target:
 * whether it takes taps, whether it shows a CTA button, and whether it shows a footer. Each
 * CardSize carries fixed measures, read through cardData. CardType lists the action types the
 * server sends.
 */
package com.welbezo.fanapp.feed.card.custom

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.welbezo.fanapp.feed.card.FeedCard
import com.welbezo.fanapp.feed.card.commerce.CommerceCard
import com.welbezo.fanapp.feed.card.game.GameCard
import com.welbezo.fanapp.feed.card.sportsbook.DeeplinkCard

/**
 * A campaign card of the feed: a background image with a header, an optional CTA button and
 * footer. [cardType] is the card its tap acts as (a commerce link, a game, a deeplink); an empty
 * [FeedCard] when the call to action leads nowhere. [ctaCardType] is the action's type name as
 * the server sent it.
 */
data class CustomCardModel(
    override val givenId: String?,
    val backgroundUrl: String?,
    val cardType: FeedCard,
    val ctaCardType: String,
    val cardSize: CardSize,
    val logo: String?,
    val title: String?,
    val subtitle: String?,
    val ctaText: String?,
    val footerText: String?,
    val footerLogo: String?,
    val analyticsId: String? = null,
    val launchDarklyExperimentName: String?,
    val userGroup: String?,
) : FeedCard {

    val cardData: CardData get() = cardSize.cardData

    fun isSmallCard() = cardSize == CardSize.SMALL

    /** True when a tap has somewhere to go. */
    val shouldBeClickable: Boolean
        get() = cardType is CommerceCard || cardType is GameCard || cardType is DeeplinkCard

    /** Small cards take taps on the whole card instead of a button. */
    val shouldRenderCtaButton: Boolean
        get() = !isSmallCard() && shouldBeClickable && !ctaText.isNullOrEmpty()

    val footerHasContent: Boolean
        get() = !footerLogo.isNullOrEmpty() || !footerText.isNullOrEmpty()

    /**
     * A footer is drawn whenever the CTA button is, even with no footer text or logo. For example,
     * a MEDIUM commerce card with only ctaText set gets both the button and the footer.
     */
    val shouldRenderFooter: Boolean
        get() = shouldRenderCtaButton || footerHasContent
}

/** The measures of one card size: its height, the width share of its text, its line limits. */
data class CardData(
    val height: Dp,
    val contentWidth: Float,
    val headerMaxLines: Int,
    val subtitleMaxLines: Int,
)

/**
 * contentWidth is a fraction of the card's width, not a dp value. For example, MEDIUM lets its
 * text span 0.7 of the card, with up to two header lines and two subtitle lines.
 */
enum class CardSize(val cardData: CardData) {
    SMALL(CardData(120.dp, 0.6f, 1, 2)),
    MEDIUM(CardData(200.dp, 0.7f, 2, 2)),
    LARGE(CardData(320.dp, 0.8f, 2, 3)),
}

/** The call-to-action types the server sends for a custom card. */
enum class CardType {
    COMMERCE,
    FTP,
    OTHER,
    SCORES,
}
