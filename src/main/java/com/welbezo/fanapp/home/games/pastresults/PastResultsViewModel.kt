/*
 * ViewModel holding the past-results UI manager and resource manager across configuration changes.
 */
package com.welbezo.fanapp.home.games.pastresults

import androidx.lifecycle.ViewModel
import com.welbezo.fanapp.utils.ResourceManager

class PastResultsViewModel(
    val uiManager: PastResultsUIManager, val resourceManager: ResourceManager
) : ViewModel()
