/*
 * Maps each WeCom send outcome onto the matching optional handler of the owning WeworkLinkSharing.
 * Errors have their code and message wrapped in a SharingException, while the cancel text is
 * dropped.
 */
package com.tencent.wemeet.sdk.sharing.impl

import com.tencent.wemeet.sdk.base.WeWorkApiHolder
import com.tencent.wemeet.sdk.sharing.SharingException

class WeworkSendCallback(private val weworkSharing:WeworkLinkSharing) : WeWorkApiHolder.Callback{
    override fun onSuccess() {
        weworkSharing.getOnSuccess()?.invoke()
    }

    override fun onCancel(s: String) {
        weworkSharing.getOnCancel()?.invoke()
    }

    override fun onError(i: Int, s: String) {
        weworkSharing.getOnError()?.invoke(SharingException(weworkSharing,i,s))
    }

}
