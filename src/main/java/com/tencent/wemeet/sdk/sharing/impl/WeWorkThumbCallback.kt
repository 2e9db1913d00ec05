/*
 * Attaches the resolved thumbnail bytes to the WeWork link, null included, and sends it with the
 * owning WeworkLinkSharing's callback receiving the result.
 */
package com.tencent.wemeet.sdk.sharing.impl

import com.tencent.wemeet.sdk.base.WeWorkApiHolder
import com.tencent.wemeet.sdk.sharing.thumb.Thumb
import com.tencent.wework.api.model.WWMediaLink

class WeWorkThumbCallback(
    private val link: WWMediaLink,
    private val owner: WeworkLinkSharing
) : Thumb.ThumbCallback<ByteArray?> {
    override fun onResult(result: ByteArray?) {
        link.thumbData = result
        WeWorkApiHolder.sendMessage(link, owner.callback)
    }
}
