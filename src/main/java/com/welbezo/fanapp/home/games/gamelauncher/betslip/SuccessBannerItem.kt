/*
 * Draws a success banner inside a rounded dark row. The left side holds a green icon over two
 * lines of white text, merged into one accessibility node. The right side holds a small outlined
 * button. That button is the only interaction, and it passes the tap to an
 * EditPicksInteractorAction built around the given interactor.
 */
package com.welbezo.fanapp.home.games.gamelauncher.betslip

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.welbezo.fanapp.R
import com.welbezo.fanapp.design.system.button.Button
import com.welbezo.fanapp.design.system.button.ButtonSize
import com.welbezo.fanapp.design.system.button.TranslucentButtonBorder
import com.welbezo.fanapp.design.theme.accentDarkThemeGreen
import com.welbezo.fanapp.design.theme.gray875
import com.welbezo.fanapp.design.theme.P3
import com.welbezo.fanapp.design.theme.P3_SemiBold

@Composable
fun SuccessBannerItem(
    interactor: BetslipUIManager.Interactor
) {
    // The outer column only insets the banner, by 16dp on the sides and 8dp above and below.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = 16.dp,
                vertical = 8.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The background comes before the padding, so the 10dp inset falls inside the gray rounded
        // box rather than around it.
        Row(
            modifier = Modifier
                .background(
                    color = gray875,
                    shape = RoundedCornerShape(8.dp)
                )
                .padding(10.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // As the only weighted child, this group takes all the width the button leaves.
            // Merging descendants lets accessibility read the icon description and both texts as
            // one item.
            Row(
                modifier = Modifier
                    .weight(0.7f)
                    .semantics(mergeDescendants = true) {},
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Because the padding follows size, the 8dp end inset comes out of the 24dp box.
                // This leaves 16dp of width for the drawn icon, on top of the row's 8dp spacing.
                Icon(
                    painter = painterResource(id = com.welbezo.fanapp.design.system.R.drawable.ic_banner_dark_success_default),
                    contentDescription = stringResource(R.string.betslip_success),
                    modifier = Modifier
                        .size(24.dp)
                        .padding(end = 8.dp),
                    tint = accentDarkThemeGreen
                )
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = stringResource(R.string.betslip_your_picks_are_in),
                        color = Color.White,
                        style = P3_SemiBold
                    )
                    Text(
                        text = stringResource(R.string.betslip_stay_tuned),
                        color = Color.White,
                        style = P3
                    )
                }
            }
            // The button background matches the row's gray, so only its outline sets it apart.
            Button.Translucent(
                onClick = EditPicksInteractorAction(interactor = interactor)::editPicks,
                buttonBackgroundColor = gray875,
                fillMaxWidth = false,
                buttonBorder = TranslucentButtonBorder.Outlined,
                size = ButtonSize.SMALL
            ) {
                Text(text = stringResource(R.string.betslip_edit_picks))
            }
        }
    }
}
