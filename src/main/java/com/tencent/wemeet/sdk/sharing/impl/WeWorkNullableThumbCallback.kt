package com.tencent.wemeet.sdk.sharing.impl

import com.tencent.wemeet.sdk.base.WeWorkApiHolder
import com.tencent.wemeet.sdk.sharing.thumb.Thumb
import com.tencent.wework.api.model.WWMediaLink

class WeWorkNullableThumbCallback(
    private val link: WWMediaLink,
    private val owner: WeworkLinkSharing
) : Thumb.ThumbCallback<ByteArray?> {
    /**
     * A null thumbnail drops the share entirely: nothing is sent and owner.callback is never
     * invoked.
     */
    override fun onResult(result: ByteArray?) {
        if (result == null)
            return
        link.thumbData = result
        WeWorkApiHolder.sendMessage(link, owner.callback)
    }
}
