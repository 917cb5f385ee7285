/*
 * Draws an edit-profile cog icon followed by a localized edit-profile label, laid out in a
 * RowScope.
 */
package com.welbezo.fanapp.home.profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.welbezo.fanapp.design.system.R
import com.welbezo.fanapp.design.theme.TextStyles

object ProfileUITextButtonLambda {
    @Composable
    fun Content(rowScope: RowScope) {
        // The icon comes from the design system's R, while the label below uses the app's R, hence
        // its fully qualified name; rowScope is never used.
        Image(
            painter = painterResource(id = R.drawable.ic_edit_profile_cog),
            contentDescription = "Edit Profile Cog",
            modifier =
                Modifier.padding(end = 8.dp),
        )

        // Uses the shared footer text style rather than a button-specific one.
        Text(
            text = stringResource(com.welbezo.fanapp.R.string.account_edit_profile),
            style = TextStyles.footerStyle,
        )
    }
}
