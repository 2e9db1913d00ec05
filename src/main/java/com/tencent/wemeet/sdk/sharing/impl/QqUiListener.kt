/*
 * Forwards QQ's result for a QqShareBase share to that owner's success, error and cancel
 * callbacks, skipping each one that is unset.
 */
package com.tencent.wemeet.sdk.sharing.impl

import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError
import com.tencent.wemeet.sdk.sharing.SharingException

class QqUiListener(private val owner: QqShareBase) : IUiListener {
    override fun onComplete(response: Any?) {
        owner.getOnSuccess()?.invoke()
    }

    /** QQ's error code and message travel on in the SharingException. */
    override fun onError(error: UiError?) {
        // A null UiError is reported with code -1.
        owner.getOnError()?.invoke(SharingException(owner, error?.errorCode ?: -1, error?.errorMessage ?: ""))
    }

    override fun onCancel() {
        owner.getOnCancel()?.invoke()
    }
}
