/*
 * Provides the content for a row as a composable lambda. It draws an outlined info icon followed
 * by the FanCash explainer title, both tinted white75. It runs inside a caller's RowScope, so the
 * icon and text sit side by side in whatever arrangement that Row uses.
 */
package com.welbezo.fanapp.home.profile.fancash

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.welbezo.fanapp.R
import com.welbezo.fanapp.design.theme.white75
import com.welbezo.fanapp.design.theme.P3

/**
 * Height is applied before padding, so the icon occupies 30 dp in the row while the glyph itself
 * is drawn in the remaining 14 dp (30 minus 8 top and 8 bottom). With a null contentDescription,
 * screen readers announce only the title.
 */
@Suppress("UNUSED")
internal val FanCashExplainerRowLambda: @Composable RowScope.() -> Unit =
    {
        Icon(
            imageVector = Icons.Outlined.Info,
            contentDescription = null,
            tint = white75,
            modifier = Modifier.height(30.dp)
                .padding(top = 8.dp, bottom = 8.dp, end = 6.dp)
        )

        Text(
            text = stringResource(R.string.fancash_explainer_title),
            style = P3,
            color = white75
        )
    }
