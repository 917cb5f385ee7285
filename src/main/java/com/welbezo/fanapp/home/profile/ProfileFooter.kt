package com.welbezo.fanapp.home.profile

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.welbezo.fanapp.R
import com.welbezo.fanapp.design.system.preview.FbgPreviews
import com.welbezo.fanapp.design.system.preview.PreviewBox
import com.welbezo.fanapp.design.theme.TextStyles

/**
 * Preview only: taps do nothing because every callback keeps its empty default.
 */
@Composable
@FbgPreviews
fun FooterPreview() {
    PreviewBox {
        ProfileFooter()
    }
}

@Composable
fun ProfileFooter(
    onGameRules: () -> Unit = {},
    onPrivacyPolicy: () -> Unit = {},
    onTermsOfUse: () -> Unit = {},
    onPrivacyChoices: () -> Unit = {}
) {
    // Start alignment keeps rows of different widths lined up on the left edge.
    Column(
        modifier = Modifier.padding(start = 16.dp, end = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Row {
            Text(
                text = stringResource(R.string.footer_game_rules),
                style = TextStyles.footerUnderlineStyle,
                modifier = Modifier.clickable{ onGameRules() }
            )
        }
        // The three links share one row 8dp apart, centered vertically so the separators line up
        // with the underlined text.
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = stringResource(R.string.footer_privacy_policy),
                style = TextStyles.footerUnderlineStyle,
                modifier = Modifier.clickable{ onPrivacyPolicy() }
            )
            // The separator uses the plain footer style and has no clickable modifier, so it is
            // not a tap target.
            Text(
                text = "\u00b7",
                style = TextStyles.footerStyle,
                textAlign = TextAlign.Center
            )
            Text(
                text = stringResource(R.string.footer_terms_of_use),
                style = TextStyles.footerUnderlineStyle,
                modifier = Modifier.clickable{ onTermsOfUse() }
            )
            Text(
                text = "\u00b7",
                style = TextStyles.footerStyle,
                textAlign = TextAlign.Center
            )
            Text(
                text = stringResource(R.string.footer_privacy_choices),
                style = TextStyles.footerUnderlineStyle,
                modifier = Modifier.clickable{ onPrivacyChoices() }
            )

        }
        Row(modifier = Modifier.padding(0.dp,top=0.dp)) {
            Text(
                text = stringResource(R.string.footer_app_version)+" 1.0.27",
                style = TextStyles.footerStyle,
            )
        }
        Row(modifier = Modifier.padding(0.dp,top=0.dp)) {
            Text(
                text = stringResource(R.string.footer_dalbenex_copyright),
                style = TextStyles.footerStyle,
            )
        }
    }
}
