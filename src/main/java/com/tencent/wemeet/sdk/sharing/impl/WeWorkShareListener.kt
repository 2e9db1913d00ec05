package com.tencent.wemeet.sdk.sharing.impl

import com.tencent.wemeet.sdk.base.WeWorkApiHolder
import com.tencent.wemeet.sdk.sharing.SharingException

internal class WeWorkShareListener(
    private val owner: WeWorkSharing
) : WeWorkApiHolder.Callback {
    /**
     * A file-success event is reported to the owner as a cancel, not as a success.
     */
    override fun onFileSuccess(filePath: String) {
        owner.onCancel?.invoke()
    }

    override fun onSuccess() {
        owner.onSuccess?.invoke()
    }

    override fun onError(errCode: Int, errMsg: String) {
        owner.onError?.invoke(SharingException(owner, errCode, errMsg))
    }
}
