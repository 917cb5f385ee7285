/*
 * Renders a feed card for a game from a GameCardModel as a background image with a bottom-anchored
 * column holding a logo, optional streaks, a call-to-action button and a lock-status row. The
 * card's status picks the button style, and isPicksLocked chooses between a locked message (with a
 * live badge for live games) and a ticking countdown. The countdown keeps its own remembered
 * seconds state, which an Android CountDownTimer updates once a second from the moment it enters
 * composition until it leaves. Both buttons call the caller's startGame. Three previews render
 * sample models built by previewGameCard.
 */
package com.welbezo.fanapp.feed.card.game

import android.os.CountDownTimer
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.welbezo.fanapp.design.system.button.Button
import com.welbezo.fanapp.design.system.preview.FbgPreviews
import com.welbezo.fanapp.design.system.preview.PreviewBox
import com.welbezo.fanapp.design.theme.cardBackgroundBlue
import com.welbezo.fanapp.design.theme.dalbenexRed
import com.welbezo.fanapp.design.theme.P2_Bold
import com.welbezo.fanapp.feed.card.R
import com.welbezo.fanapp.feed.card.secondsToFormattedString
import com.welbezo.fanapp.feed.card.streaks.StreaksComponent

@Composable
internal fun GameCardUIWidget(
    card: GameCardModel,
    startGame: () -> Unit
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 12.dp,
                end = 12.dp,
                bottom = 16.dp
            ),
        shape = RoundedCornerShape(8.dp),
        backgroundColor = cardBackgroundBlue
    ) {
        // The Box stacks its children in order, so the column is drawn over the background image
        // inside a fixed 400dp height.
        Box(
            modifier = Modifier.height(400.dp)
        ) {
            // FillWidth scales the image to the card's width and keeps its aspect ratio, so a tall
            // image is cropped by the Box.
            AsyncImage(
                model = card.backgroundUrl,
                contentDescription = "game background",
                modifier = Modifier
                    .fillMaxSize(),
                contentScale = ContentScale.FillWidth
            )
            Column(
                modifier = Modifier
                    .align(Alignment.BottomCenter),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The Column gets the Box's 400dp as its maximum height, so this row is 0.3 ×
                // 400dp = 120dp tall and half the card's width. The logo is fitted and
                // bottom-aligned, so it sits just above the streaks.
                Row(
                    modifier = Modifier
                        .fillMaxHeight(.3f)
                        .fillMaxWidth(.5f),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    AsyncImage(
                        model = card.logoUrl,
                        contentDescription = "Game Type Logo",
                        modifier = Modifier.fillMaxSize(),
                        alignment = Alignment.BottomCenter,
                        contentScale = ContentScale.Fit
                    )
                }
                Spacer(modifier = Modifier.height(12.dp))
                // The streaks show only when streakData is non-null. The spacers on both sides
                // stay either way, so a card without streaks has a 24dp gap between logo and
                // button.
                card.streakData?.let { StreaksComponent(streakData = it) }
                Spacer(modifier = Modifier.height(12.dp))
                // Only Pending cards get the Positive style. Any other status, Live included, gets
                // Translucent. Both use the same onClick and text.
                if (card.status != GameCardModel.Status.Pending) {
                    Button.Translucent(
                        onClick = startGame,
                        modifier = Modifier
                            .fillMaxWidth(.6F),
                        content = {
                            with(Button) { ButtonText(text = stringResource(card.ctaTextId)) }
                        }
                    )
                } else {
                    Button.Positive(
                        onClick = startGame,
                        modifier = Modifier
                            .fillMaxWidth(.6F),
                        content = {
                            with(Button) { ButtonText(text = stringResource(card.ctaTextId)) }
                        }
                    )
                }
                Spacer(modifier = Modifier.height(12.dp))

                Row(
                    horizontalArrangement = Arrangement.spacedBy(5.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Locked picks replace the countdown entirely. The badge also needs Live
                    // status, so a locked card with another status shows only the locked text.
                    if (card.isPicksLocked) {
                        if (card.status == GameCardModel.Status.Live) {
                            LiveBadge()
                        }
                        PicksLockedText()
                    } else {
                        LockCountdown(lockTimeSeconds = card.timeToLockInSeconds)
                    }
                }

                Spacer(modifier = Modifier.height(24.dp))
            }
        }
    }
}

@FbgPreviews
@Composable
fun UpcomingGameCardPreview() {
    PreviewBox {
        GameCardUIWidget(
            card = previewGameCard(isLive = false),
            startGame = {}
        )
    }
}

@FbgPreviews
@Composable
fun LiveGameCardPreview() {
    PreviewBox {
        GameCardUIWidget(
            card = previewGameCard(isLive = true),
            startGame = {}
        )
    }
}

@FbgPreviews
@Composable
fun PostGameCardPreview() {
    PreviewBox {
        GameCardUIWidget(
            card = previewGameCard(isLive = true).copy(isPicksLocked = true),
            startGame = {}
        )
    }
}

@Composable
private fun LockCountdown(lockTimeSeconds: Long) {
    val lockTimeMillis = lockTimeSeconds * 1000
    // The state starts at the full lockTimeSeconds, so the first frame shows that value before any
    // tick arrives, and remember keeps it across recompositions.
    val secondsLeft = remember { mutableLongStateOf(lockTimeSeconds) }
    // Keyed on Unit, the timer starts once when this enters composition. A different
    // lockTimeSeconds on a later recomposition neither restarts it nor resets secondsLeft.
    DisposableEffect(Unit) {
        val timer = object : CountDownTimer(lockTimeMillis, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so a tick reporting 89_500 ms shows 89 seconds.
                secondsLeft.longValue = millisUntilFinished / 1000
            }

            override fun onFinish() {
                secondsLeft.longValue = 0
            }
        }.start()
        // Cancelling when the countdown leaves composition stops the timer from writing to state
        // that is no longer displayed.
        onDispose { timer.cancel() }
    }

    CountdownText(secondsLeft)
}


@Composable
private fun CountdownText(secondsLeft: MutableLongState) {
    // The state holder itself is passed in, so longValue is read here on each tick rather than in
    // LockCountdown.
    val picksLockedString: String? =
        secondsLeft.longValue.secondsToFormattedString(stringResource(R.string.feedcard_days))
    // A null result from secondsToFormattedString shows the locked text in place of the countdown.
    val timeStringOrLockedState = picksLockedString?.let { countdownString ->
        PicksLockInText(countdownString)
    } ?: PicksLockedText()
}

@Composable
private fun PicksLockInText(countdownString: String) {
    // The formatted countdown is inserted as the single argument of the lock-in string resource.
    Text(text = stringResource(R.string.feedcard_picks_lock_in, countdownString))
}

@Composable
private fun PicksLockedText() {
    Text(text = stringResource(R.string.feedcard_picks_are_locked))
}

@Composable
private fun LiveBadge() {
    Row(
        modifier = Modifier
            .background(Color.White, shape = CircleShape)
            .padding(vertical = 5.dp, horizontal = 10.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The empty Box is sized only by its 5dp padding on each side, giving a 10dp red dot. The
        // background comes before the padding, so it covers the whole dot.
        Box(
            modifier = Modifier
                .background(dalbenexRed, CircleShape)
                .padding(5.dp)
                .align(Alignment.CenterVertically)
        )
        Text(
            text = stringResource(R.string.feedcard_live),
            modifier = Modifier.padding(start = 5.dp),
            color = dalbenexRed,
            style = P2_Bold
        )
    }
}

/** A sample card for the previews: live (picks locked, lock time passed) or a day before lock. */
internal fun previewGameCard(isLive: Boolean): GameCardModel = GameCardModel(
    givenId = "preview_game_card",
    title = "Preview Game",
    eventId = "preview-event",
    gameType = "dalbenex5",
    backgroundUrl = "",
    logoUrl = "",
    status = if (isLive) GameCardModel.Status.Live else GameCardModel.Status.Pending,
    isPicksLocked = isLive,
    hasPicks = false,
    lockTimeIsoSeconds = System.currentTimeMillis() / 1000 + if (isLive) -3_600 else 86_400,
    streaksEnabled = false,
    streakData = null,
)
