package com.welbezo.fanapp.home.pii

import androidx.lifecycle.ViewModel

/**
 * ViewModel of the PII screens; they all share the one [PiiUIManager].
 */
class PiiViewModel(val uiManager: PiiUIManager) : ViewModel()
