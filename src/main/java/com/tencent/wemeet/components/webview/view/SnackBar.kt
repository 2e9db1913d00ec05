/*
 * Wraps a progress view in a popup window that is shown at a bottom offset, and the Builder checks
 * its inputs before creating it. Clicking the close control marks the bar as dismissed by the user
 * and closes it. After that, every show call on the same instance is refused and logged, so the
 * bar cannot come back.
 */
package com.tencent.wemeet.components.webview.view

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

/**
 * The constructor is private, so instances come only from Builder.build.
 */
class SnackBar private constructor(private val snackBarView: SnackProgressBarView) {
    private val window: SnackBarWindow
    /**
     * Set by the close click and never cleared in this class.
     */
    private var userDismissed = false
    private fun onCloseClicked(view: View) {
        userDismissed = true
        dismiss()
    }

    fun show(offset: Int) {
        if (userDismissed) {
            val tag = LogTag.DEFAULT
            LoggerHolder.log(6, tag.name, "user dismiss windows, not show", null, "unknown_file", "unknown_method", 0)
            return
        }
        window.show(offset)
    }

    fun dismiss() {
        window.dismiss()
    }

    fun isShowing(): Boolean {
        return window.isShowing
    }

    fun setProgress(progress: Int) {
        val tag = LogTag.DEFAULT
        // Every progress value is logged before it is passed to the view.
        LoggerHolder.log(6, tag.name, progress.toString(), null, "unknown_file", "unknown_method", 0)
        snackBarView.setProgress(progress)
    }

    companion object {}

    init {
        // The close listener is attached before the window is created, so it is in place when the
        // view is first shown.
        snackBarView.setCloseClickListener { view -> onCloseClicked(view) }
        window = SnackBarWindow(snackBarView.context, snackBarView)
    }

    class Builder(private val context: Context) {
        private var message: String = ""

        fun setMessage(message: String): Builder {
            this.message = message
            return this
        }

        /**
         * The context has to be an Activity because SnackBarWindow only shows for an Activity. The
         * message must not be null or empty. Either failure throws IllegalArgumentException, and
         * no view is created.
         */
        fun build(): SnackBar {
            if (context !is Activity) {
                throw IllegalArgumentException("must use an activity context!")
            }
            if (TextUtils.isEmpty(message)) {
                throw IllegalArgumentException("message of snack bar cannot be empty!")
            }
            return SnackBar(SnackProgressBarView(context, message))
        }
    }
}
