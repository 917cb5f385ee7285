/*
 * Declares the marker type for past-results feed cards and draws the row that opens them. The row
 * is a rounded blue card with a localized label at one edge and a right chevron at the other.
 */
package com.welbezo.fanapp.feed.card.results

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.welbezo.fanapp.R
import com.welbezo.fanapp.design.system.icon.Chevron
import com.welbezo.fanapp.design.theme.P2_SemiBold
import com.welbezo.fanapp.design.theme.cardBackgroundBlue
import com.welbezo.fanapp.feed.card.FeedCard

/** A feed card that leads to the user's past game results. */
interface PastResultsCard : FeedCard

/** The row-like card that opens the past results. */
@Composable
fun PastResultsCardUIWidget(onClick: () -> Unit) {
    // clickable comes after padding, so only the card itself reacts to taps, not its 12 dp side
    // margins or its 16 dp bottom margin.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 12.dp, end = 12.dp, bottom = 16.dp)
            .clickable(onClick = onClick),
        shape = RoundedCornerShape(8.dp),
        backgroundColor = cardBackgroundBlue
    ) {
        // SpaceBetween pushes the label and the chevron to opposite edges of the full-width row.
        // The chevron is decorative, so it carries no content description.
        Row(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = stringResource(R.string.past_results), style = P2_SemiBold, color = Color.White)
            Icon(Chevron.right, contentDescription = null, tint = Color.White)
        }
    }
}
