/*
 * Supplies the content for the shop button. Inside ButtonScope, it calls Button's ButtonText with
 * the localized shop-the-store label.
 */
package com.welbezo.fanapp.home.profile.fancash

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.welbezo.fanapp.R
import com.welbezo.fanapp.design.system.button.Button
import com.welbezo.fanapp.design.system.button.ButtonScope

@Suppress("UNUSED")
internal val ShopTheStoreButtonLambda: @Composable ButtonScope.() -> Unit =
    {
        with(Button) {
            ButtonText(text = stringResource(R.string.shop_the_store))
        }
    }
