/*
 * Share-failure callback that logs the exception detail as an error, then toasts the user. For
 * error code 3, the sharing implementation's class picks a message naming the missing app. Any
 * other code gets the generic sharing-error text, and a debug log line follows.
 */
package com.tencent.wemeet.module.invite.activity

import android.widget.Toast
import com.tencent.wemeet.module.invite.R
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.sharing.SharingException
import com.tencent.wemeet.sdk.sharing.impl.QqShareBase
import com.tencent.wemeet.sdk.sharing.impl.QzoneShare
import com.tencent.wemeet.sdk.sharing.impl.WechatTimelineWebpageSharing
import com.tencent.wemeet.sdk.sharing.impl.WechatWebpageSharing
import com.tencent.wemeet.sdk.sharing.impl.WeworkLinkSharing
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

private object ShareToWeChatError : Function1<SharingException, Unit> {
    override fun invoke(e: SharingException) {
        logShareError(e)
    }

    fun logShareError(e: SharingException) {
        LoggerHolder.e(LogTag.DEFAULT, e.detail)
        // 3: 对应的应用未安装
        if (e.errorCode == 3) {
            // The sharing object is compared by exact runtime class name, not by subtype; a class
            // that matches no branch throws IllegalArgumentException instead of showing a toast.
            val name = e.sharing.javaClass.name
            Toast.makeText(
                AppContextHolder.app, when (name) {
                    QqShareBase::class.java.name, QzoneShare::class.java.name -> R.string.wm_qq_not_installed
                    WechatTimelineWebpageSharing::class.java.name -> R.string.wm_wechat_not_installed
                    WeworkLinkSharing::class.java.name, QzoneShare::class.java.name -> R.string.wm_wework_not_installed
                    WechatWebpageSharing::class.java.name -> R.string.wm_wechat_not_installed
                    else -> throw IllegalArgumentException("unknown sharing type: ${e.sharing}")
                }, Toast.LENGTH_SHORT
            ).show()
        } else {
            Toast.makeText(AppContextHolder.app, R.string.wm_meeting_sharing_error, Toast.LENGTH_SHORT).show()
        }
        LoggerHolder.d(LogTag.DEFAULT, "share meeting onError for action")
    }
}
