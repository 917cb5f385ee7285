/*
 * Builds the two no-connection alerts from string resources and hands them to the handler's show:
 * a full-screen check-settings alert whose analytics source is the data type name, or a snackbar
 * that stays up until it is dismissed.
 */
package com.welbezo.fanapp.utils

import androidx.compose.material3.SnackbarDuration
import com.welbezo.fanapp.R
import com.welbezo.fanapp.home.HasDataType
import com.welbezo.fanapp.home.HasResources

/**
 * An implementing class must supply show, dataTypeName and resources.
 */
interface AlertNoInternet : AlertState.Handler, HasDataType, HasResources {
  fun showNoConnectionError() {
    show(
      AlertState.CheckSettings(
        AlertState.FullScreen(
          message = resources.getString(R.string.no_internet_screen_body),
          title = resources.getString(R.string.load_failure_screen_title),
          actionText = resources.getString(R.string.no_internet_screen_button),
          analyticsText = resources.getString(R.string.no_internet_analytics_reason)
        ),
        analyticsSource = dataTypeName
      )
    )
  }

  fun showNoConnectionSnackbar() {
    show(
      AlertState.Snackbar(
        resources.getString(R.string.no_internet_snackbar_message),
        duration = SnackbarDuration.Indefinite
      )
    )
  }
}
