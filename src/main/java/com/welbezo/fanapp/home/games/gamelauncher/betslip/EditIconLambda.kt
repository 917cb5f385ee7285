/*
 * Draws the design system's edit icon inside a row, described for accessibility by the edit-picks
 * string.
 */
package com.welbezo.fanapp.home.games.gamelauncher.betslip

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.welbezo.fanapp.R
import com.welbezo.fanapp.design.system.R as DesignR

object EditIconLambda {
    @Composable
    fun RowScope.renderEditIcon() {
        Image(
            painter = painterResource(id = DesignR.drawable.ic_edit),
            contentDescription = stringResource(id = R.string.betslip_edit_picks),
            modifier = Modifier.padding(end = 8.dp)
        )
    }
}
