/*
 * Draws a prize-streak strip for a game card: a row of prize amounts, a progress bar and an
 * optional caption. StreaksComponent stacks these parts, PrizeList decides which prizes show and
 * which is highlighted, and PrizeAmount styles each one. A prize counts as reached when its index
 * in the list is at most streakCount. The prize whose index equals streakCount is the highlighted
 * one.
 */
package com.welbezo.fanapp.feed.card.streaks

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.welbezo.fanapp.design.system.progress.FanProgressBar
import com.welbezo.fanapp.design.theme.fanFivePrizeGold
import com.welbezo.fanapp.design.theme.fanFivePrizeLabelYellowWhite
import com.welbezo.fanapp.design.theme.fanFivePrizeProgressGreen
import com.welbezo.fanapp.design.theme.H2_Knockout
import com.welbezo.fanapp.design.theme.P3
import com.welbezo.fanapp.design.theme.P3_Knockout
import com.welbezo.fanapp.design.theme.white15
import com.welbezo.fanapp.design.theme.white55
import com.welbezo.fanapp.feed.card.R
import com.welbezo.fanapp.feed.card.game.GameCardModel

/**
 * Needs at least one prize. With an empty list, lastIndex is -1, so both the subList and the index
 * lookup throw.
 */
@Composable
fun PrizeList(streakData: GameCardModel.StreakData) {
    // SpaceBetween keeps the final prize at the right edge and the earlier prizes grouped at the
    // left.
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 5.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        OverlappingRow(
            overlap = 0.2f
        ) {
            streakData.prizes.subList(0, streakData.prizes.lastIndex).forEachIndexed { index, prize ->
                val isSelected = index == streakData.streakCount
                val isVisible = index <= streakData.streakCount

                // A prize is skipped when its amount is null or its index is past streakCount.
                prize.amount?.takeIf {
                    isVisible
                }?.run {
                    PrizeAmount(
                        amount = prize.amount,
                        type = prize.type,
                        isSelected = isSelected
                    )
                }
            }

        }

        // The final prize is shown whenever its amount is non-null, even before the streak reaches
        // it. This makes the top reward visible from the start.
        streakData.prizes[streakData.prizes.lastIndex].let { prize ->
            val isSelected = (streakData.prizes.lastIndex == streakData.streakCount)

            prize.amount?.run {
                PrizeAmount(
                    amount = prize.amount,
                    type = prize.type,
                    isSelected = isSelected,
                    isLast = true
                )
            }
        }

    }
}
@Composable
fun PrizeProgress(streakCount: Int, prizeCount: Int) {

    val size = 4.dp
    // streakCount is a zero-based prize index, so 1 is added to fill the bar through the current
    // prize. For example, streakCount 1 with 4 prizes gives (2 / 4) * 100 = 50.
    val progressPercent = (((streakCount + 1).toFloat() / prizeCount) * 100)
    // A 100 percent corner radius gives the thin bar fully rounded ends.
    val shape = RoundedCornerShape(100)

    // The fill fades from 30 percent alpha green on the left to solid green at the leading edge of
    // the progress.
    val gradient =
        Brush.horizontalGradient(
            listOf(
                fanFivePrizeProgressGreen.copy(alpha = 0.3f),
                fanFivePrizeProgressGreen
            )
        )

    FanProgressBar(
        modifier = Modifier
            .fillMaxWidth()
            .height(size),
        backgroundColor = white15,
        foregroundColor = gradient,
        progress = progressPercent,
        shape = shape,
        false
    )
}
@Composable
fun StreaksComponent(streakData: GameCardModel.StreakData) {
    // The prize row, the bar and the caption share the same 20dp side padding, which keeps the
    // amounts aligned over the bar.
    Column(
        modifier = Modifier.padding(horizontal = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        PrizeList(
            streakData = streakData
        )
        PrizeProgress(
            streakCount = streakData.streakCount,
            prizeCount = streakData.prizes.size
        )
        // The caption is left out entirely when streakText is null.
        streakData.streakText?.let { text ->
            Text(
                modifier = Modifier.padding(4.dp),
                text = text,
                color = Color.White,
                style = P3
            )
        }
    }
}


@Composable
private fun PrizeAmount(amount: String, type: GameCardModel.StreakData.Prize.RewardType?, isSelected: Boolean = false, isLast: Boolean = false) {
    var label: String? = null
    var icon: Int? = null

    // FANCASH gets both a label and a flag icon, CASH gets only a label, and a null type shows the
    // amount alone.
    when(type) {
        GameCardModel.StreakData.Prize.RewardType.FANCASH -> {
            label = stringResource(id = R.string.ftp_game_prize_type_fancash)
            icon = com.welbezo.fanapp.design.system.R.drawable.ic_purple_fancash_flag
        }
        GameCardModel.StreakData.Prize.RewardType.CASH -> {
            label = stringResource(id = R.string.ftp_game_prize_type_cash)
        }
        null -> {
            // no label or icon
        }
    }

    // Prizes that are neither highlighted nor last are drawn with this white-to-transparent brush,
    // so they read as faded.
    val gradient = Brush.horizontalGradient(listOf(Color.White, Color.Transparent))
    // The last prize aligns to the end so its label sits flush right, under the right-aligned
    // amount.
    val arrangement = if(isLast) Alignment.End else Alignment.Start

    Column(
        modifier = Modifier.wrapContentSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = arrangement,
    ){
        // Amount styles are checked in order: last and highlighted is gold, last only is dimmed
        // white55, highlighted only is the plain style, and anything else uses the fading brush.
        Text(
            text = amount,
            style = with(H2_Knockout) {
                if(isLast && isSelected) {
                    this.copy(color = fanFivePrizeGold)
                } else if(isLast) {
                    this.copy(color = white55)
                }  else if(isSelected) {
                    this
                } else {
                    this.copy(brush = gradient)
                }
            },
            softWrap = false,
            overflow = TextOverflow.Visible,
            maxLines = 1
        )

        // The negative offset lifts the label up by 10dp so it tucks in under the large amount
        // text.
        val localModifier = Modifier.offset(y = (-10).dp)

        // This branch is taken only for FANCASH, because only that type sets an icon.
        if (label != null && icon != null) {
            Row(
                modifier = localModifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                Icon(
                    modifier = Modifier,
                    painter = painterResource(id = icon),
                    tint = Color.Unspecified,
                    contentDescription = label,
                )
                Text(
                    text = label,
                    style = with(P3_Knockout) {
                            if(isLast && isSelected) {
                                this.copy(color = fanFivePrizeLabelYellowWhite)
                            } else if(isLast) {
                                this.copy(color = white55)
                            }  else if(isSelected) {
                                this
                            } else {
                                this.copy(brush = gradient)
                            }
                    },
                    softWrap = false,
                    overflow = TextOverflow.Visible,
                    maxLines = 1
                )
            }
        } else if (label != null) {
            Text(
                modifier = localModifier,
                text = label,
                style = with(P3_Knockout) {
                    if(isLast && isSelected) {
                        this.copy(color = fanFivePrizeLabelYellowWhite)
                    } else if(isLast) {
                        this.copy(color = white55)
                    }  else if(isSelected) {
                        this
                    } else {
                        this.copy(brush = gradient)
                    }
                },
                softWrap = false,
                overflow = TextOverflow.Visible,
                maxLines = 1
            )
        }
    }
}
