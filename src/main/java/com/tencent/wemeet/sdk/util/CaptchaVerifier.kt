/*
 * Declares one entry point whose signature takes a title, an optional hint, a success callback
 * with three strings, a failure callback, and optional dismiss callback and request code.
 */
package com.tencent.wemeet.sdk.util

import android.content.Context

object CaptchaVerifier {
    fun showDialog(
        context: Context,
        title: String,
        hint: String?,
        onVerified: (ticket: String, password: String, randString: String) -> Unit,
        onFailed: (code: Int, msg: String) -> Unit,
        onDismiss: (() -> Unit)? = null,
        requestCode: Int = 0
    ) {

    }
}
