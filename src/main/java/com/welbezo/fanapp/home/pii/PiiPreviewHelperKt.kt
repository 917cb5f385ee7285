@file:JvmName("PiiPreviewHelperKt")

package com.welbezo.fanapp.home.pii

import com.welbezo.fanapp.utils.AlertState

/**
 * Some common stuff used with Compose Previews in this nav graph module
 */

val previewHandler = object : AlertState.Handler {
    // Previews only render, so alert actions and dismissals are deliberately ignored.
    override fun onAlertAction(forState: AlertState) { /* No-op */
    }

    override fun onAlertDismiss() { /* No-op */
    }

    override fun show(alertState: AlertState) { /* No-op */
    }
}
