/*
 * Models the alerts a screen can show as a sealed hierarchy of snackbars, dialogs and two
 * full-screen kinds. The full-screen kinds share a FullScreen payload and an analytics source.
 * Include exposes the current alert, with null meaning none, and Handler receives the show,
 * dismiss and action callbacks.
 */
package com.welbezo.fanapp.utils

import androidx.compose.material3.SnackbarDuration

sealed interface AlertState {
  val message: String

  data class FullScreen(
    val message: String,
    val title: String,
    val actionText: String,
    val analyticsText: String
  )

  data class Snackbar(
    override val message: String,
    val duration: SnackbarDuration = SnackbarDuration.Short
  ) : AlertState

  data class Dialog(
    override val message: String,
    val title: String?,
    val actionText: String?,
  ) : AlertState

  sealed interface FullScreenAlert : AlertState {
    val data: FullScreen
    val analyticsSource: String
    /**
     * Full-screen alerts take their message from the payload, so both always hold the same text.
     */
    override val message: String
      get() = data.message
  }

  data class Retry(
    override val data: FullScreen,
    override val analyticsSource: String
  ) : FullScreenAlert


  data class CheckSettings(
    override val data: FullScreen,
    override val analyticsSource: String
  ) : FullScreenAlert

  interface Include{
    val alertState: AlertState?
  }

  interface Handler{
    fun show(alertState: AlertState)
    fun onAlertDismiss()
    fun onAlertAction(forState: AlertState)
  }
}
