/*
 * Keeps the Shop tab's UI manager in a ViewModel as uiManager.
 */
package com.welbezo.fanapp.home.shop

import androidx.lifecycle.ViewModel

/**
 * ViewModel for the Shop tab.
 */
class ShopViewModel(shopUIManager: ShopUIManager) : ViewModel() {
    val uiManager = shopUIManager
}
