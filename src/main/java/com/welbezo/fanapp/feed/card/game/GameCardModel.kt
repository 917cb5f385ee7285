/*
 * Holds the data that one game feed card shows. It derives the call-to-action text resource from
 * status, hasPicks and the game config. The lock time is stored as a Long and converted through
 * the shared asDateTime and secondsUntil helpers.
 */
package com.welbezo.fanapp.feed.card.game

import com.welbezo.fanapp.config.GameCardCopyVersion
import com.welbezo.fanapp.config.GameConfig
import com.welbezo.fanapp.feed.card.R
import com.welbezo.fanapp.feed.card.asDateTime
import com.welbezo.fanapp.feed.card.secondsUntil

data class GameCardModel(
    override val givenId: String?,
    val title: String,
    override val eventId: String,
    override val gameType: String,
    val backgroundUrl: String,
    override val logoUrl: String?,
    val status: Status,
    val isPicksLocked: Boolean,
    val hasPicks: Boolean,
    val lockTimeIsoSeconds: Long,
    val analyticsId: String? = null,
    val streaksEnabled: Boolean,
    val streakData: StreakData?,
) : GameCard {

    enum class Status {
        Pending,
        Live,
        Ended,
    }

    /**
     * prizes may be empty, and each prize's amount and type are nullable, so any code that reads
     * them must handle missing values.
     */
    data class StreakData(
        val streakText: String?,
        val streakCount: Int,
        val prizes: List<Prize>,
    ) {
        data class Prize(
            val amount: String?,
            val type: RewardType?
        ) {
            enum class RewardType {
                CASH,
                FANCASH
            }
        }
    }

    /**
     * This is a getter, so the date is rebuilt from lockTimeIsoSeconds on every access and nothing
     * is cached.
     */
    val lockDate
        get() = this.lockTimeIsoSeconds.asDateTime()

    /**
     * This is recomputed on each read through lockDate, so the value shrinks as time passes for
     * the same model.
     */
    val timeToLockInSeconds
        get() = this.lockDate.secondsUntil()

    // Resolved once at construction, including the copy-version lookup
    val ctaTextId: Int = when (status) {
        // When hasPicks is true the result is feedcard_change_picks. Otherwise it is
        // feedcard_play_for_free under copy version V2, and feedcard_set_picks for any other
        // version. A model keeps the text chosen when it was built.
        Status.Pending -> {
            if (hasPicks) R.string.feedcard_change_picks else {
                if (GameConfig.gameCardCopyVersion == GameCardCopyVersion.V2) R.string.feedcard_play_for_free
                else R.string.feedcard_set_picks
            }
        }

        Status.Live -> R.string.feedcard_check_results
        Status.Ended -> R.string.feedcard_see_results
    }
}
