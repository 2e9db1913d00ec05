/*
 * Relays WeCom send results to the owning WeWorkSharing's handlers, each handler checked for null
 * first. A cancel drops its message, and an error becomes a SharingException that carries the
 * owner, the code and the message.
 */
package com.tencent.wemeet.sdk.sharing.impl

import com.tencent.wemeet.sdk.base.WeWorkApiHolder
import com.tencent.wemeet.sdk.sharing.SharingException

internal class WeWorkShareListener(
    private val owner: WeWorkSharing
) : WeWorkApiHolder.Callback {
    override fun onCancel(msg: String) {
        owner.getOnCancel()?.invoke()
    }

    override fun onSuccess() {
        owner.getOnSuccess()?.invoke()
    }

    override fun onError(errCode: Int, errMsg: String) {
        owner.getOnError()?.invoke(SharingException(owner, errCode, errMsg))
    }
}
