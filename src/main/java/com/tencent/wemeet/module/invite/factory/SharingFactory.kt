/*
 * Maps a numeric share type to a Sharing implementation built from the given params; unknown types
 * are logged and give null.
 */
package com.tencent.wemeet.module.invite.factory

import com.tencent.wemeet.sdk.sharing.Sharing
import com.tencent.wemeet.sdk.sharing.SharingParams
import com.tencent.wemeet.sdk.sharing.impl.QqShare
import com.tencent.wemeet.sdk.sharing.impl.WeChatImageSharing
import com.tencent.wemeet.sdk.sharing.impl.WeWorkSharing
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

internal class SharingFactory {
    companion object {
        /**
         * Example: 1 gives QqShare, 3 gives WeWorkSharing, and both 2 and 10 give
         * WeChatImageSharing; callers must handle the null return for any other value.
         */
        fun createSharer(shareType: Int, params: SharingParams): Sharing? {
            return when (shareType) {
                1 -> QqShare(params)
                2 -> WeChatImageSharing(params)
                3 -> WeWorkSharing(params)
                10 -> WeChatImageSharing(params)
                else -> {
                    LoggerHolder.log(1, LogTag.DEFAULT.name, "illegal shareType $shareType", null, "unknown_file", "unknown_method", 0)
                    return null
                }
            }
        }
    }
}
