/*
 * Maps an integer share channel to the Sharing implementation that handles it, building each one
 * from the same SharingParams. JsShareTool calls it for web-page shares after checking the
 * channel.
 */
package com.tencent.wemeet.module.invite.factory

import com.tencent.wemeet.sdk.sharing.Sharing
import com.tencent.wemeet.sdk.sharing.SharingParams
import com.tencent.wemeet.sdk.sharing.impl.QqShareBase
import com.tencent.wemeet.sdk.sharing.impl.QzoneShare
import com.tencent.wemeet.sdk.sharing.impl.SystemShare
import com.tencent.wemeet.sdk.sharing.impl.WechatTimelineWebpageSharing
import com.tencent.wemeet.sdk.sharing.impl.WechatWebpageSharing
import com.tencent.wemeet.sdk.sharing.impl.WeworkLinkSharing
import com.tencent.wemeet.sdk.sharing.impl.WhatsAppShare

class ShareFactory {
    companion object {
        /**
         * Channels 2 and 3 both produce WechatWebpageSharing. Codes with no branch, such as 4,
         * throw IllegalArgumentException, so callers must validate the channel first.
         */
        fun createShare(shareType: Int, params: SharingParams): Sharing {
            return when (shareType) {
                1 -> QqShareBase(params)
                2 -> WechatWebpageSharing(params)
                3 -> WechatWebpageSharing(params)
                7 -> WechatTimelineWebpageSharing(params)
                8 -> WeworkLinkSharing(params)
                9 -> QzoneShare(params)
                10 -> WhatsAppShare(params)
                11 -> SystemShare(params)
                else -> throw IllegalArgumentException("illegal shareType $shareType")
            }
        }
    }
}
