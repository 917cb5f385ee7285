/*
 * Stores a RowScope composable drawing the privacy-policy footer label in
 * TextStyles.footerUnderlineStyle.
 */
package com.welbezo.fanapp.home.pii

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.welbezo.fanapp.R
import com.welbezo.fanapp.design.theme.TextStyles

internal object FooterPrivacyLambda {
    /**
     * The RowScope receiver lets it run only within a Row's content.
     */
    val instance: @Composable RowScope.() -> Unit = { renderPrivacyText() }

    @Composable
    private fun RowScope.renderPrivacyText() {
        Text(stringResource(R.string.footer_privacy_policy), style = TextStyles.footerUnderlineStyle)
    }
}
