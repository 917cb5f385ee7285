/*
 * Shows the centered empty state for past results: a white heading, a dimmer explanatory message
 * and an outlined button whose click calls the onExit callback supplied by the caller. The
 * composable holds no state of its own, and a preview renders it inside PreviewBox with a no-op
 * exit.
 */
package com.welbezo.fanapp.home.games.pastresults

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.welbezo.fanapp.R
import com.welbezo.fanapp.design.system.button.Button
import com.welbezo.fanapp.design.system.preview.FbgPreviews
import com.welbezo.fanapp.design.system.preview.PreviewBox
import com.welbezo.fanapp.design.theme.H3

@Composable
internal fun NoPastResultsView(onExit: () -> Unit) {
    // Fills the available space and centers the children both ways, with 10dp side padding so the
    // centered text wraps before reaching the screen edges.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 10.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(id = R.string.no_results),
            color = Color.White,
            textAlign = TextAlign.Center,
            style = H3,
        )
        // The message uses white at 75% alpha so it reads as secondary to the heading above.
        Text(
            text = stringResource(R.string.no_results_message),
            modifier = Modifier
                .padding(10.dp),
            color = Color.White.copy(alpha = .75f),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body1,
        )

        Button.Outlined(
            {
                onExit()
            },
            modifier = Modifier.padding(8.dp),
        ) {
            Text(
                text = stringResource(R.string.past_results_back_to_games),
                color = Color.White,
                style = MaterialTheme.typography.body1,
            )
        }
    }
}

/**
 * The preview passes an empty exit lambda, so tapping the button in the preview does nothing.
 */
@FbgPreviews
@Composable
fun PreviewNoResults() {
    PreviewBox {
        NoPastResultsView {
        }
    }
}
