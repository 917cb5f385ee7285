/*
 * Renders a preview of the game card in its ended state. It builds one fixed GameCardModel with
 * picks placed and locked and a streak of three with four Fancash prizes. It then hands that model
 * to GameCardUIWidget.
 */
package com.welbezo.fanapp.feed.card.game

import androidx.compose.runtime.Composable

import com.welbezo.fanapp.design.system.preview.PreviewBoxScope

object GameCardEndedPreview {
    @Composable
    fun content(previewBox: PreviewBoxScope) {
        // Because status is Ended, ctaTextId resolves to feedcard_see_results whatever hasPicks or
        // the copy-version config hold. lockTimeIsoSeconds is 0, so lockDate and
        // timeToLockInSeconds are derived from that zero value, not from a real lock time.
        val gameCardModel = GameCardModel(
            givenId = "",
            title = "Preview Title",
            eventId = "",
            gameType = "dalbenex5",
            backgroundUrl = "",
            logoUrl = "",
            status = GameCardModel.Status.Ended,
            isPicksLocked = true,
            hasPicks = true,
            lockTimeIsoSeconds = 0L,
            analyticsId = "",
            streaksEnabled = true,
            streakData = GameCardModel.StreakData(
                streakText = "TODO",
                streakCount = 3,
                prizes = listOf(
                    GameCardModel.StreakData.Prize(
                        amount = "\$10 Fancash",
                        type = GameCardModel.StreakData.Prize.RewardType.FANCASH,
                    ),
                    GameCardModel.StreakData.Prize(
                        amount = "\$20 Fancash",
                        type = GameCardModel.StreakData.Prize.RewardType.FANCASH,
                    ),
                    GameCardModel.StreakData.Prize(
                        amount = "\$50 Fancash",
                        type = GameCardModel.StreakData.Prize.RewardType.FANCASH,
                    ),
                    GameCardModel.StreakData.Prize(
                        amount = "\$100 Fancash",
                        type = GameCardModel.StreakData.Prize.RewardType.FANCASH,
                    )
                )
            )
        )

        // startGame is an empty lambda, so tapping the card's call to action in this preview does
        // nothing.
        GameCardUIWidget(
            card = gameCardModel,
            startGame = {}
        )
    }
}
