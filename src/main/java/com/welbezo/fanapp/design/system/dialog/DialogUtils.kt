package com.welbezo.fanapp.design.system.dialog

import android.content.Context
import android.content.DialogInterface

import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog

/**
 * Shows a Simple Dialog
 *
 * @param title Title
 * @param msg Message to display
 * @param positiveAction Action to do on button positive click
 */
fun Context.showSimpleDialog(
    title: String,
    msg: String,
    positiveAction: () -> Unit = { },
    canDismiss: Boolean = true
) {
    // apply runs every setter on the builder, then show() builds and displays the dialog in one
    // step; nothing is returned to the caller.
    AlertDialog.Builder(this).apply {
        setTitle(title)
        setMessage(msg)
        // The button label comes from the platform's android.R.string.ok, so it is localized with
        // no app string. positiveAction runs before dismiss.
        setPositiveButton(android.R.string.ok) { di: DialogInterface, i: Int ->
            positiveAction()
            di.dismiss()
        }
        // When false, back press and outside taps do nothing, so the OK button is the only way to
        // close the dialog.
        setCancelable(canDismiss)
        show()
    }
}

/**
 * Shows simple alert dialog for title & message resource id's
 */
fun Context.showSimpleDialog(
    @StringRes titleResId: Int,
    @StringRes msgResId: Int,
    positiveAction: () -> Unit = { },
) = showSimpleDialog(getString(titleResId), getString(msgResId), positiveAction)

/**
 * Shows a simple alert dialog for title & message resource id's
 */
fun Context.showSimpleDialog(@StringRes titleResId: Int, @StringRes msgResId: Int) =
    showSimpleDialog(getString(titleResId), getString(msgResId))

/**
 * Shows a simple alert dialog for title resource id
 */
fun Context.showSimpleDialog(@StringRes titleResId: Int, msg: String) =
    showSimpleDialog(getString(titleResId), msg)

/**
 * Shows a simple alert dialog for msg resource id
 */
fun Context.showSimpleDialog(title: String, @StringRes msgResId: Int) =
    showSimpleDialog(title, getString(msgResId))
