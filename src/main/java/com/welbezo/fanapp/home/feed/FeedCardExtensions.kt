/*
 * Converts network feed payloads into the app's card models. FeedCardWidget.toCard looks at the
 * runtime type of a widget's attributes and hands them to the matching per-type toCard. The
 * container mappers (section, table, control widget, segmented control, betslip container) call
 * FeedCardWidget.toCard again on each nested widget, so a tree of widgets becomes a tree of cards,
 * and any child that cannot be mapped is silently dropped. Game cards compare a lock time in epoch
 * seconds with the device clock, and enum-like strings are matched exactly against enum constant
 * names, falling back to UNKNOWN or null when nothing matches.
 */
package com.welbezo.fanapp.home.feed

import com.welbezo.fanapp.feed.card.FeedCard
import com.welbezo.fanapp.feed.card.betslip.BetslipContainerModel
import com.welbezo.fanapp.feed.card.betslip.BetslipSelectionModel
import com.welbezo.fanapp.feed.card.commerce.CommerceCard
import com.welbezo.fanapp.feed.card.commerce.CommerceDeeplinkCardModel
import com.welbezo.fanapp.feed.card.container.ContainerSectionModel
import com.welbezo.fanapp.feed.card.container.ControlCard
import com.welbezo.fanapp.feed.card.container.ControlWidgetModel
import com.welbezo.fanapp.feed.card.container.SegmentedControlModel
import com.welbezo.fanapp.feed.card.container.TableContainerModel
import com.welbezo.fanapp.feed.card.container.TableRowModel
import com.welbezo.fanapp.feed.card.custom.CardSize
import com.welbezo.fanapp.feed.card.custom.CardType
import com.welbezo.fanapp.feed.card.custom.CustomCardModel
import com.welbezo.fanapp.feed.card.game.GameCard
import com.welbezo.fanapp.feed.card.game.GameCardModel
import com.welbezo.fanapp.feed.card.scores.ContainerType
import com.welbezo.fanapp.feed.card.scores.ControlType
import com.welbezo.fanapp.feed.card.scores.GameStatus
import com.welbezo.fanapp.feed.card.scores.WidgetSize
import com.welbezo.fanapp.feed.card.scores.details.ScoresEventTitleCardModel
import com.welbezo.fanapp.feed.card.scores.details.favorites.FavoritesModel
import com.welbezo.fanapp.feed.card.scores.details.scoresummary.ScoreSummaryModel
import com.welbezo.fanapp.feed.card.scores.details.teamstats.TeamStatsModel
import com.welbezo.fanapp.feed.card.scores.details.topperformer.TopPerformerCardModel
import com.welbezo.fanapp.feed.card.scores.league.LeagueCardCellModel
import com.welbezo.fanapp.feed.card.scores.league.ScoresCard
import com.welbezo.fanapp.feed.card.scores.league.Team
import com.welbezo.fanapp.feed.card.sixbox.SixBoxCellDataModel
import com.welbezo.fanapp.feed.card.sixbox.SixBoxRowDataModel
import com.welbezo.fanapp.feed.card.sixbox.SixBoxRowDataModelTeam
import com.welbezo.fanapp.feed.card.sixbox.SixBoxRowHeaderModel
import com.welbezo.fanapp.feed.card.sixbox.SixBoxTableModel
import com.welbezo.fanapp.feed.card.sportsbook.DeeplinkCard
import com.welbezo.fanapp.feed.card.sportsbook.SbkCrossSellModel
import com.welbezo.fanapp.feed.card.sportsbook.SbkDeeplinkCardModel
import com.welbezo.fanapp.kotlin.data.network.betslip.BetslipContainer
import com.welbezo.fanapp.kotlin.data.network.betslip.BetslipSelection
import com.welbezo.fanapp.kotlin.data.network.feed.FeedCardWidget
import com.welbezo.fanapp.kotlin.data.network.foryou.CommerceDeeplinkPath
import com.welbezo.fanapp.kotlin.data.network.foryou.CustomCardItem
import com.welbezo.fanapp.kotlin.data.network.foryou.GameCardItem
import com.welbezo.fanapp.kotlin.data.network.foryou.SbkDeeplink
import com.welbezo.fanapp.kotlin.data.network.foryou.Streak
import com.welbezo.fanapp.kotlin.data.network.scores.model.CrossSellWidgetAttrs
import com.welbezo.fanapp.kotlin.data.network.scores.model.DataPointAttrs
import com.welbezo.fanapp.kotlin.data.network.scores.model.ScoreDetailAttrs
import com.welbezo.fanapp.kotlin.data.network.scores.model.ScoreSummaryAttrs
import com.welbezo.fanapp.kotlin.data.network.scores.model.ScoresEventAttrs
import com.welbezo.fanapp.kotlin.data.network.scores.model.ScoresEventHeaderAttrs
import com.welbezo.fanapp.kotlin.data.network.scores.model.SixBoxCellDataAttrs
import com.welbezo.fanapp.kotlin.data.network.scores.model.SixBoxRowDataAttrs
import com.welbezo.fanapp.kotlin.data.network.scores.model.SixBoxRowHeaderAttrs
import com.welbezo.fanapp.kotlin.data.network.scores.model.SixBoxTableAttrs
import com.welbezo.fanapp.kotlin.data.network.scores.model.TeamStatsAttrs
import com.welbezo.fanapp.kotlin.data.network.scores.model.TopPerformerAttrs
import com.welbezo.fanapp.kotlin.data.network.scores.model.container.FavoritesAttrs
import com.welbezo.fanapp.kotlin.data.network.scores.model.container.SectionAttrs
import com.welbezo.fanapp.kotlin.data.network.scores.model.container.SegmentedControlAttrs
import com.welbezo.fanapp.kotlin.data.network.scores.model.container.TableAttrs
import com.welbezo.fanapp.kotlin.data.network.scores.model.container.TableRowAttrs

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId

import unnamed.ControlWidgetAttrs

/**
 * Interprets the value as seconds since the Unix epoch and expresses it as a wall-clock time in
 * the device's default zone; isPastEpochSecond compares it against LocalDateTime.now(), which uses
 * that same zone.
 */
private fun toLocalDateTime(
    unixSeconds: Long,
): LocalDateTime = LocalDateTime.ofInstant(Instant.ofEpochSecond(unixSeconds), ZoneId.systemDefault())
/**
 * Strict comparison: a lock time of 1000 is past once the clock reads 1000.001 or later, but a
 * lock time equal to the current instant is not yet past; each call reads the clock afresh.
 */
private fun isPastEpochSecond(epochSecond: Long): Boolean =
    toLocalDateTime(epochSecond).isBefore(LocalDateTime.now())
/**
 * Without any levels the whole streak is dropped as null, even when streakCount is set; a null
 * streakCount becomes 0, and prizes keep the order of levels.
 */
fun Streak.toCardData(): GameCardModel.StreakData? {
    if (levels.isEmpty()) return null

    return GameCardModel.StreakData(
        streakText = streaksSubtext,
        streakCount = streakCount ?: 0,
        prizes = levels.map {
            GameCardModel.StreakData.Prize(
                amount = it.amount,
                type = it.type?.toCardData(),
            )
        }
    )
}

/**
 * Maps by constant name, so the card-model enum must declare a constant with every name the
 * network enum has, otherwise enumValueOf throws IllegalArgumentException.
 */
fun Streak.Prize.RewardType.toCardData(
): GameCardModel.StreakData.Prize.RewardType = enumValueOf(name)

/**
 * The item id fills both givenId and eventId, and eventLockTimeIso is passed to isPastEpochSecond
 * and stored as lockTimeIsoSeconds, so it is treated as epoch seconds here.
 */
fun GameCardItem.toCard(
    hasPicks: Boolean,
    streaksEnabled: Boolean,
): GameCardModel {
    return GameCardModel(
        givenId = id,
        title = name,
        eventId = id,
        gameType = gameType,
        backgroundUrl = backgroundUrl,
        logoUrl = logoUrl,
        status = when {
            // Order matters: an ended game is Ended even after its lock time, Live needs both not
            // ended and a lock time already passed, and everything else is Pending, e.g.
            // hasEnded=false with the lock still ahead gives Pending.
            !hasEnded && isPastEpochSecond(eventLockTimeIso) -> GameCardModel.Status.Live
            hasEnded -> GameCardModel.Status.Ended
            else -> GameCardModel.Status.Pending
        },
        isPicksLocked = isPastEpochSecond(eventLockTimeIso),
        hasPicks = hasPicks,
        lockTimeIsoSeconds = eventLockTimeIso,
        analyticsId = analyticsId,
        streaksEnabled = streaksEnabled,
        streakData = streakData?.toCardData(),
    )
}

/**
 * Returns null when attributes are null or of a type not listed, and callers use mapNotNull, so
 * such widgets vanish rather than fail. Container branches get the nested cards list, taken as
 * empty when null, and recurse through this function for each child; the first matching branch
 * wins.
 */
fun FeedCardWidget.toCard(): FeedCard? = attributes?.run {
    when (this) {
        is SectionAttrs -> toCard(cards.orEmpty())
        is TableAttrs -> toCard(cards.orEmpty())
        is TableRowAttrs -> toCard()
        is ControlWidgetAttrs -> toCard(cards.orEmpty())
        is SegmentedControlAttrs -> toCard(cards.orEmpty())
        is ScoresEventAttrs -> toCard()
        is ScoresEventHeaderAttrs -> toCard()
        is ScoreSummaryAttrs -> toCard()
        is ScoreDetailAttrs -> toCard()
        is TeamStatsAttrs -> toCard()
        is TopPerformerAttrs -> toCard(cards.orEmpty())
        is FavoritesAttrs -> toCard()
        is BetslipContainer -> toCard(cards.orEmpty())
        is BetslipSelection -> toCard()
        is CrossSellWidgetAttrs -> toCard()
        is SixBoxTableAttrs -> toCard()
        is SixBoxRowHeaderAttrs -> toCard()
        is SixBoxRowDataAttrs -> toCard()
        is SixBoxCellDataAttrs -> toCard()
        else -> null
    }
}

fun SbkDeeplink.toCard(
): SbkDeeplinkCardModel = SbkDeeplinkCardModel(
    givenId = id,
    deeplink = deeplink,
    backgroundUrl = backgroundUrl,
    title = title,
    subtitle = subtitle,
    analyticsId = analyticsId,
)

/**
 * A null or unrecognized displayType becomes ContainerType.UNKNOWN, a null isSticky counts as
 * false, and nested cards keep their payload order minus any that map to null.
 */
fun SectionAttrs.toCard(
    nestedCards: List<FeedCardWidget>,
): ContainerSectionModel = ContainerSectionModel(
    givenId = id,
    title = title,
    description = description,
    displayType = displayType?.toContainerType() ?: ContainerType.UNKNOWN,
    isSticky = isSticky == true,
    cards = nestedCards.mapNotNull { it.toCard() },
)

/**
 * The payload's color is carried into backgroundColor; nested widgets are mapped and filtered the
 * same way as in a section.
 */
fun ControlWidgetAttrs.toCard(
    nestedCards: List<FeedCardWidget>,
): ControlWidgetModel = ControlWidgetModel(
    givenId = id,
    title = title,
    backgroundColor = color,
    queryParam = queryParam,
    cards = nestedCards.mapNotNull { it.toCard() },
)

/**
 * A null header list becomes empty, and only the queryParam of footerCTA is kept, so a missing
 * footerCTA leaves footerCTA null.
 */
fun TableAttrs.toCard(
    nestedCards: List<FeedCardWidget>,
): TableContainerModel = TableContainerModel(
    givenId = id,
    headers = headers.orEmpty().map { it.toTableHeader() },
    footerText = footerText,
    footerCTA = footerCTA?.queryParam,
    cards = nestedCards.mapNotNull { it.toCard() },
)

fun TableAttrs.Header.toTableHeader(
): TableContainerModel.TableHeader = TableContainerModel.TableHeader(
    text = text,
    key = key,
    detailKey = detailKey,
)

/**
 * Keeps only entries whose value is non-null, e.g. rank="1" with pts=null becomes a map holding
 * only rank="1"; an empty source gives an empty map.
 */
fun TableRowAttrs.toCard(
): TableRowModel = TableRowModel(entries = extraAttrs.mapNotNull { (key, value) -> value?.let { key to it } }.toMap())

/**
 * After the usual mapping, any child that is not a ControlCard is removed, so only control-capable
 * cards can appear as segments; unknown displayType falls back to ControlType.UNKNOWN.
 */
fun SegmentedControlAttrs.toCard(
    nestedCards: List<FeedCardWidget>,
): SegmentedControlModel = SegmentedControlModel(
    givenId = id,
    defaultSelectedId = defaultSelectedId,
    selectedId = selectedId,
    displayType = displayType?.toControlType() ?: ControlType.UNKNOWN,
    isSticky = isSticky == true,
    cards = nestedCards.mapNotNull { it.toCard() }.filterIsInstance<ControlCard>(),
)

/**
 * isWinner compares ids with ==, so it is true when the team id and winningTeamId are both null.
 * statementOne and statementTwo fill both the teams' descriptions and the card's own statements,
 * and one displayType string is matched against two enums, either of which may give null.
 */
fun ScoresEventAttrs.toCard(
): FeedCard = LeagueCardCellModel(
    givenId = id,
    teamA = Team(
        id = teamA?.id.orEmpty(),
        imageUrl = teamA?.imageUrl,
        shortName = teamA?.shortName,
        medName = teamA?.medName,
        name = teamA?.name,
        description = statementOne,
        data = teamADatapoint,
        updateImage = teamADatapointImageUrl,
        isFavorite = teamAFavorited == true,
        isWinner = teamA?.id == winningTeamId,
    ),
    teamB = Team(
        id = teamB?.id.orEmpty(),
        imageUrl = teamB?.imageUrl,
        shortName = teamB?.shortName,
        medName = teamB?.medName,
        name = teamB?.name,
        description = statementTwo,
        data = teamBDatapoint,
        updateImage = teamBDatapointImageUrl,
        isFavorite = teamBFavorited == true,
        isWinner = teamB?.id == winningTeamId,
    ),
    gameUpdateTime = gameUpdateTime,
    gameUpdateDetail = gameUpdateDetail,
    gameUpdateImageUrl = gameUpdateImageUrl,
    startTime = startTime.orEmpty(),
    isInPlay = isInPlay ?: false,
    status = status.resolveGameStatus(isInPlay) ?: GameStatus.UNKNOWN,
    cardSize = displayType?.toWidgetSize(),
    displayType = displayType?.toContainerType(),
    statementOne = statementOne,
    statementTwo = statementTwo,
)

fun ScoresEventHeaderAttrs.toCard(
): ScoresEventTitleCardModel {
    // Resolved once and reused for both teams' scores and the card, with an unmatched or null
    // status shown as UNKNOWN.
    val gameStatus = status.resolveGameStatus(isInPlay) ?: GameStatus.UNKNOWN
    // Scores are hidden before the game starts
    return ScoresEventTitleCardModel(
        givenId = id,
        teamA = ScoresEventTitleCardModel.TeamScore(
            name = teamA?.shortName.orEmpty(),
            score = if (gameStatus == GameStatus.PRE_GAME) null else teamADatapoint,
            didWin = winningTeamId == teamA?.id,
        ),
        teamB = ScoresEventTitleCardModel.TeamScore(
            name = teamB?.shortName.orEmpty(),
            score = if (gameStatus == GameStatus.PRE_GAME) null else teamBDatapoint,
            didWin = winningTeamId == teamB?.id,
        ),
        gameUpdate = gameUpdateTime.orEmpty(),
        winDetail = gameWinDetail,
        gameStatus = gameStatus,
    )
}

// A live status reported while the event is not in play is treated as delayed
private fun String?.resolveGameStatus(
    isInPlay: Boolean?,
): GameStatus? = when {
    // Only an explicit false triggers the delay: status "LIVE" with isInPlay=false gives
    // LIVE_DELAYED, while isInPlay=null or true keeps LIVE.
    isInPlay == false && this?.toGameStatus() == GameStatus.LIVE -> GameStatus.LIVE_DELAYED
    // A non-null string that matches no GameStatus name still yields null here; callers then
    // substitute GameStatus.UNKNOWN.
    this != null -> toGameStatus()
    else -> null
}

/**
 * These lookups are case-sensitive exact name matches, so "large" does not match a constant named
 * LARGE and gives null.
 */
private fun String.toWidgetSize(
): WidgetSize? = WidgetSize.entries.firstOrNull { it.name == this }

private fun String.toContainerType(
): ContainerType? = ContainerType.entries.firstOrNull { (it.name) == this }

private fun String.toControlType(
): ControlType? = ControlType.entries.firstOrNull { (it.name) == this }

private fun String.toGameStatus(
): GameStatus? = GameStatus.entries.firstOrNull { it.name == this }

/**
 * Team shortName is placed in medName, the size is always LARGE, and the status ignores any status
 * field the payload may carry.
 */
fun ScoreDetailAttrs.toCard(
): FeedCard = LeagueCardCellModel(
    givenId = id,
    teamA = Team(
        id = teamA?.id.orEmpty(),
        imageUrl = teamA?.imageUrl,
        medName = teamA?.shortName,
        description = teamADescription,
        data = teamADatapoint,
        isFavorite = teamAFavorited == true,
        isWinner = teamA?.id == winningTeamId,
    ),
    teamB = Team(
        id = teamB?.id.orEmpty(),
        imageUrl = teamB?.imageUrl,
        medName = teamB?.shortName,
        description = teamBDescription,
        data = teamBDatapoint,
        isFavorite = teamBFavorited == true,
        isWinner = teamB?.id == winningTeamId,
    ),
    gameUpdateTime = gameUpdateTime,
    gameUpdateDetail = gameUpdateDetail,
    gameUpdateImageUrl = gameUpdateImageUrl,
    startTime = startTime.orEmpty(),
    status = when {
        // A non-blank winningTeamId such as "123" means POST_GAME; null, "" or whitespace-only
        // gives UNKNOWN.
        winningTeamId.isNullOrBlank().not() -> GameStatus.POST_GAME
        else -> GameStatus.UNKNOWN
    },
    cardSize = WidgetSize.LARGE,
)

fun CommerceDeeplinkPath.toCommerceCardPath() = CommerceDeeplinkCardModel.LinkItem(
    givenId = id,
    androidUrl = androidUrl,
    icon = icon,
    name = name,
    analyticsId = analyticsId
)

/**
 * Path order is preserved and an empty list still yields a card with an empty pathList; the id may
 * be null.
 */
fun List<CommerceDeeplinkPath>.toCard(
    title: String,
    id: String?,
): CommerceDeeplinkCardModel = CommerceDeeplinkCardModel(
    givenId = id,
    pathList = map { it.toCommerceCardPath() },
    title = title,
)

/**
 * Missing team or stat text becomes an empty string, and a color such as "1A2B3C" gains a leading
 * "#" to form "#1A2B3C", while a null color stays null.
 */
fun TeamStatsAttrs.toCard(
): TeamStatsModel = TeamStatsModel(
    givenId = id,
    title = title.orEmpty(),
    teamA = TeamStatsModel.Team(
        teamName = teamA?.shortName.orEmpty(),
        teamLogoUrl = teamA?.logoUrl.orEmpty(),
        rank = statTeamA?.text.orEmpty(),
        score = statTeamA?.subtext.orEmpty(),
        percentage = statTeamA?.percentage?.toFloat(),
        percentageHex = teamA?.colorHex?.let { "#$it" },
    ),
    teamB = TeamStatsModel.Team(
        teamName = teamB?.shortName.orEmpty(),
        teamLogoUrl = teamB?.logoUrl.orEmpty(),
        rank = statTeamB?.text.orEmpty(),
        score = statTeamB?.subtext.orEmpty(),
        percentage = statTeamB?.percentage?.toFloat(),
        percentageHex = teamB?.colorHex?.let { "#$it" },
    ),
)

/**
 * Nested widgets are not run through FeedCardWidget.toCard; their raw attributes are read directly
 * and any that are not DataPointAttrs are skipped, keeping payload order.
 */
fun TopPerformerAttrs.toCard(
    nestedCards: List<FeedCardWidget>,
): TopPerformerCardModel {
    return TopPerformerCardModel(
        givenId = id,
        description = description,
        headshotUrl = headshotUrl,
        name = name,
        accentColor = accentColor,
        dataPointList = nestedCards.mapNotNull { it.attributes }
            .filterIsInstance<DataPointAttrs>()
            .map { it.toDataPoint() }
    )
}

fun DataPointAttrs.toDataPoint(
): TopPerformerCardModel.DataPoint = TopPerformerCardModel.DataPoint(
    key = key,
    value = value,
)

fun CustomCardItem.toCard(): CustomCardModel? {
    // Returns null only when cardSize names no CardSize constant; a failed cardType match still
    // produces a card.
    return CustomCardModel(
        givenId = id,
        backgroundUrl = backgroundImageUrl,
        cardType = when (CardType.entries.firstOrNull { it.name == callToAction.cardType }) {
            null -> null

            CardType.COMMERCE -> callToAction.androidDestinationUrl?.let { androidDestinationUrl ->
                object : CommerceCard {
                    override val urlDestination: String = androidDestinationUrl
                }
            }

            // Pairing the two fields lets both be null-checked together; the game card is built
            // only when eventId and gameType are both present.
            CardType.FTP -> ((callToAction.eventId to callToAction.gameType))
                .let { (eventId, gameType) ->
                    if (eventId == null || gameType == null) {
                        null
                    } else {
                        object : GameCard {
                            /**
                             * logo can be null here, unlike eventId and gameType.
                             */
                            override val logoUrl: String? = logo
                            override val eventId: String = eventId
                            override val gameType: String = gameType
                        }
                    }
                }

            CardType.OTHER -> callToAction.androidDestinationUrl?.let { androidDestinationUrl ->
                object : DeeplinkCard {
                    override val linkDestination: String = androidDestinationUrl
                }
            }

            CardType.SCORES -> callToAction.eventId?.let { eventId ->
                object : ScoresCard {
                    override val eventId: String = eventId
                }
            }
        } ?: object : FeedCard {},
        ctaCardType = callToAction.cardType,
        // A size this app does not know drops the card, as an unknown widget is dropped.
        cardSize = CardSize.entries.firstOrNull { it.name == cardSize } ?: return null,
        logo = logo,
        title = title,
        subtitle = subTitle,
        ctaText = callToAction.ctaText,
        footerText = footerText,
        footerLogo = footerLogo,
        analyticsId = analyticsId,
        launchDarklyExperimentName = launchDarklyExperimentName,
        userGroup = userGroup,
    )
}

/**
 * Unlike most mappers no givenId is passed, and teamA and teamB are read without null checks;
 * nested selections go through the normal recursive mapping.
 */
fun BetslipContainer.toCard(
    nestedCards: List<FeedCardWidget>,
): BetslipContainerModel = BetslipContainerModel(
    gameDay = gameDay,
    gameTime = gameTime,
    teamA = BetslipContainerModel.Team(imageUrl = teamA.imageUrl),
    teamB = BetslipContainerModel.Team(imageUrl = teamB.imageUrl),
    defaultSelected = defaultSelected,
    cards = nestedCards.mapNotNull { it.toCard() },
)

fun BetslipSelection.toCard(
): BetslipSelectionModel = BetslipSelectionModel(
    imageUrl = imageUrl,
    line = line,
    marketId = marketId,
    odds = odds,
    subtitle = subtitle,
    title = title,
    selectionId = selectionId,
)

fun ScoreSummaryAttrs.toCard(
): ScoreSummaryModel = ScoreSummaryModel(
    givenId = id,
    teamA = ScoreSummaryModel.Team(
        id = teamA?.id.orEmpty(),
        imageUrl = teamA?.imageUrl,
        shortName = teamA?.shortName,
        medName = teamA?.medName,
        name = teamA?.name,
    ),
    teamB = ScoreSummaryModel.Team(
        id = teamB?.id.orEmpty(),
        imageUrl = teamB?.imageUrl,
        shortName = teamB?.shortName,
        medName = teamB?.medName,
        name = teamB?.name,
    ),
    timeHeaders = timeHeaders?.map { it.toTimeHeader() },
)

fun ScoreSummaryAttrs.TimeHeader.toTimeHeader(
): ScoreSummaryModel.TimeHeader = ScoreSummaryModel.TimeHeader(
    id = id,
    title = title,
    teamADisplay = teamADisplay,
    teamBDisplay = teamBDisplay,
    isHighlighted = isHighlighted,
    isTotal = isTotal,
)

/**
 * The favorite flag is assigned after construction rather than through the constructor, and a null
 * isFavorited counts as false; entityId becomes the card id.
 */
fun FavoritesAttrs.toCard(
): FavoritesModel = FavoritesModel(
    givenId = entityId,
    type = entityType,
    teamName = name,
    logoUrl = imageUrl,
).apply { isFavorite = isFavorited == true }

/**
 * Passes through the image and deeplink without any checks.
 */
fun CrossSellWidgetAttrs.toCard(
): SbkCrossSellModel = SbkCrossSellModel(
    imageUrl = imageUrl,
    deeplinkUrl = deeplink,
)

fun SixBoxTableAttrs.toCard(
): SixBoxTableModel = SixBoxTableModel(
    subtitle = subtitle,
    disclaimerText = disclaimerText,
)

fun SixBoxRowHeaderAttrs.toCard(
): SixBoxRowHeaderModel = SixBoxRowHeaderModel(
    headers = headers,
)

/**
 * A missing team still produces a team model, with both subtitle and shortName null.
 */
fun SixBoxRowDataAttrs.toCard(
): SixBoxRowDataModel = SixBoxRowDataModel(
    teamA = SixBoxRowDataModelTeam(
        subtitle = teamA?.subtitle,
        shortName = teamA?.shortName
    ),
    teamB = SixBoxRowDataModelTeam(
        subtitle = teamB?.subtitle,
        shortName = teamB?.shortName
    )
)

/**
 * betslipData is never null on the result: when the payload has none, a BetslipData with every
 * field null is created instead.
 */
fun SixBoxCellDataAttrs.toCard(
): SixBoxCellDataModel = SixBoxCellDataModel(
    tappable = tappable,
    displayText = displayText,
    betslipData = com.welbezo.fanapp.feed.card.sixbox.BetslipData(
        title = betslipData?.title,
        subtitle = betslipData?.subtitle,
        betType = betslipData?.betType,
        betOdds = betslipData?.betOdds,
        deeplinkUrl = betslipData?.deeplinkUrl,
        ctaText = betslipData?.ctaText,
        disclaimerText = betslipData?.disclaimerText,
        responsibleGamingText = betslipData?.responsibleGamingText
    )
)
