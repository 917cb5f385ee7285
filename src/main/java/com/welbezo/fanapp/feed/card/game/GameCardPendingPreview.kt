/*
 * Renders a preview of the game card before its game starts. The model has no picks, unlocked
 * picks, a streak count of 0 and a single Fancash prize. It is passed to GameCardUIWidget with a
 * no-op start callback.
 */
package com.welbezo.fanapp.feed.card.game

import androidx.compose.runtime.Composable

import com.welbezo.fanapp.design.system.preview.PreviewBoxScope

object GameCardPendingPreview {
    @Composable
    fun content(previewBox: PreviewBoxScope) {
        // With Pending status and hasPicks false, ctaTextId is feedcard_play_for_free or
        // feedcard_set_picks, depending on the copy version read when this model is constructed.
        val gameCardModel = GameCardModel(
            givenId = "",
            title = "Preview Title",
            eventId = "",
            gameType = "dalbenex5",
            backgroundUrl = "",
            logoUrl = "",
            status = GameCardModel.Status.Pending,
            isPicksLocked = false,
            hasPicks = false,
            lockTimeIsoSeconds = 0L,
            analyticsId = "",
            streaksEnabled = true,
            streakData = GameCardModel.StreakData(
                streakText = "TODO",
                streakCount = 0,
                prizes = listOf(
                    GameCardModel.StreakData.Prize(
                        amount = "\$5 Fancash",
                        type = GameCardModel.StreakData.Prize.RewardType.FANCASH,
                    )
                )
            )
        )

        GameCardUIWidget(
            card = gameCardModel,
            startGame = {}
        )
    }
}
