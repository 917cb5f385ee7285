/*
 * Renders a preview of the game card while its game is live. It builds one fixed GameCardModel
 * with picks placed but not locked and a streak of three with four Fancash prizes. It then passes
 * the model to GameCardUIWidget with a no-op start callback.
 */
package com.welbezo.fanapp.feed.card.game

import androidx.compose.runtime.Composable

import com.welbezo.fanapp.design.system.preview.PreviewBoxScope

object GameCardLivePreview {
    @Composable
    fun content(previewBox: PreviewBoxScope) {
        // Status Live maps ctaTextId straight to feedcard_check_results, so hasPicks and the
        // copy-version config have no effect on the button text here. The prize amounts are plain
        // display strings that the widget shows as given.
        val gameCardModel = GameCardModel(
            givenId = "",
            title = "Preview Title",
            eventId = "",
            gameType = "dalbenex5",
            backgroundUrl = "",
            logoUrl = "",
            status = GameCardModel.Status.Live,
            isPicksLocked = false,
            hasPicks = true,
            lockTimeIsoSeconds = 0L,
            analyticsId = "",
            streaksEnabled = true,
            streakData = GameCardModel.StreakData(
                streakText = "TODO",
                streakCount = 3,
                prizes = listOf(
                    GameCardModel.StreakData.Prize(
                        amount = "\$5 Fancash",
                        type = GameCardModel.StreakData.Prize.RewardType.FANCASH,
                    ),
                    GameCardModel.StreakData.Prize(
                        amount = "\$10 Fancash",
                        type = GameCardModel.StreakData.Prize.RewardType.FANCASH,
                    ),
                    GameCardModel.StreakData.Prize(
                        amount = "\$20 Fancash",
                        type = GameCardModel.StreakData.Prize.RewardType.FANCASH,
                    ),
                    GameCardModel.StreakData.Prize(
                        amount = "\$30 Fancash",
                        type = GameCardModel.StreakData.Prize.RewardType.FANCASH,
                    )
                )
            )
        )

        // The empty startGame lambda means the call to action does nothing when tapped in the
        // preview.
        GameCardUIWidget(
            card = gameCardModel,
            startGame = {}
        )
    }
}
