/*
 * Attaches the resolved thumbnail bytes to the WeWork link and sends it, with the owner's callback
 * receiving the result.
 */
package com.tencent.wemeet.sdk.sharing.impl

import com.tencent.wemeet.sdk.base.WeWorkApiHolder
import com.tencent.wemeet.sdk.sharing.thumb.Thumb
import com.tencent.wework.api.model.WWMediaLink

class WeWorkNullableThumbCallback(
    private val link: WWMediaLink,
    private val owner: WeworkLinkSharing
) : Thumb.ThumbCallback<ByteArray?> {
    /**
     * A null thumbnail still shares, just without thumb data.
     */
    override fun onResult(result: ByteArray?) {
        // Overwrites any thumbData already set on the link.
        link.thumbData = result
        WeWorkApiHolder.sendMessage(link, owner.callback)
    }
}
