/*
 * Classifies a throwable into a dialog kind and shows that kind as a Material alert on a
 * FragmentActivity. toErrorKind does the classification, ErrorDialogModel turns the kind into
 * header and description text, and showErrorDialog builds the buttons. Button wording and which
 * buttons appear depend on whether the kind is Fatal. A RestartApplication kind restarts the app
 * and shows no dialog. Button clicks only forward to the model's optional lambdas.
 */
package com.belriria.student.network.error

import android.content.DialogInterface

import androidx.fragment.app.FragmentActivity

import com.application.xeropan.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import mm.restartApplication

fun FragmentActivity.showErrorDialog(model: ErrorDialogModel) {
    if (model.type is ErrorDialogModel.ErrorKind.RestartApplication) {
        restartApplication()
    } else {
        MaterialAlertDialogBuilder(this).apply {
            setTitle(model.getHeader(this@showErrorDialog))
            setMessage("" + model.getDescription(this@showErrorDialog))
            // Fatal dialogs cannot be closed by back press or an outside touch, so the user must
            // press the positive button.
            setCancelable(model.type !is ErrorDialogModel.ErrorKind.Fatal)
            setPositiveButton(
                if (model.type is ErrorDialogModel.ErrorKind.Fatal) R.string.positive_cta_label
                else R.string.error_dialog_button_retry
            ) { _, _ ->
                model.onRetryClicked?.invoke()
            }
            if (model.type !is ErrorDialogModel.ErrorKind.Fatal) {
                // Gets a null listener here; its real handler is attached after show so that a
                // click does not close the dialog.
                setNeutralButton(getString(R.string.error_dialog_button_report_bug), null)
                // The cancel button only dismisses the dialog.
                setNegativeButton(getString(R.string.cancel_cta_label), null)
            }
            // Runs on every close, including after the positive and negative buttons, so onDismiss
            // follows onRetryClicked.
            setOnDismissListener { model.onDismiss?.invoke() }
        }.create().also {
            it.show()
            // Buttons exist only once the dialog is shown, and replacing the click listener
            // bypasses the automatic dismiss, so reporting a bug leaves the dialog open.
            if (model.type !is ErrorDialogModel.ErrorKind.Fatal) {
                it.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener {
                    model.onReportBugClicked?.invoke()
                }
            }
        }
    }
}

/**
 * Connect, timeout and unknown-host failures all become Internet, while any unlisted throwable
 * becomes Unknown. A BelririaApiError with code 500, for example, lands in Belriria.
 */
fun Throwable.toErrorKind(): ErrorDialogModel.ErrorKind {
    return when (this) {
        is ConnectException, is SocketTimeoutException, is UnknownHostException -> ErrorDialogModel.ErrorKind.Internet
        is BelririaApiError -> {
            when (this.code) {
                // 622 restarts the app and 624 becomes a Fatal dialog; other API codes use the
                // generic Belriria kind.
                622 -> ErrorDialogModel.ErrorKind.RestartApplication(this)
                624 -> ErrorDialogModel.ErrorKind.Fatal(this)
                else -> ErrorDialogModel.ErrorKind.Belriria(this)
            }
        }
        is ClassroomApiError -> ErrorDialogModel.ErrorKind.Classroom(this)
        is AuthenticationError -> ErrorDialogModel.ErrorKind.Authentication(this)
        else -> ErrorDialogModel.ErrorKind.Unknown
    }
}
