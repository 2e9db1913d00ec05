/*
 * Forwards QQ's share result to the owning QqShare's success, error and cancel callbacks, skipping
 * each one that is unset.
 */
package com.tencent.wemeet.sdk.sharing.impl

import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError
import com.tencent.wemeet.sdk.sharing.SharingException

class QqShareListener(private val outer: QqShare) :
    IUiListener {
    override fun onComplete(response: Any?) {
        outer.getOnSuccess()?.invoke()
    }

    /** QQ's error code and message travel on in the SharingException. */
    override fun onError(error: UiError?) {
        // A null UiError is reported with code -1.
        outer.getOnError()?.invoke(SharingException(outer, error?.errorCode ?: -1, error?.errorMessage ?: ""))
    }

    override fun onCancel() {
        outer.getOnCancel()?.invoke()
    }
}
