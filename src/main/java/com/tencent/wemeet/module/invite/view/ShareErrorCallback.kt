/*
 * Turns a failed share into a log entry and a short toast, and holds the activity only weakly. As
 * a (SharingException) -> Unit function object, it can be passed straight to sharing code. Error
 * code 3 picks a message naming the app that must be installed, chosen by the sharing
 * implementation's class. Every other code shows a generic sharing error.
 */
package com.tencent.wemeet.module.invite.view

import android.app.Activity
import android.widget.Toast
import com.tencent.wemeet.module.invite.R
import com.tencent.wemeet.sdk.sharing.SharingException
import com.tencent.wemeet.sdk.sharing.impl.QqShareBase
import com.tencent.wemeet.sdk.sharing.impl.QzoneShare
import com.tencent.wemeet.sdk.sharing.impl.WechatTimelineWebpageSharing
import com.tencent.wemeet.sdk.sharing.impl.WechatWebpageSharing
import com.tencent.wemeet.sdk.sharing.impl.WeworkLinkSharing
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import java.lang.ref.WeakReference

internal class ShareErrorCallback(
    private val activityRef: WeakReference<Activity>
) : Function1<SharingException, Unit> {
    override fun invoke(e: SharingException) {
        // If the activity has been collected, nothing is logged and nothing is shown.
        val activity = activityRef.get() ?: return
        // Logged at level 4 with the exception's detail. File and method are fixed strings and the
        // line is 0.
        LoggerHolder.log(
            4,
            LogTag.DEFAULT.name,
            e.detail,
            null,
            "unknown_file",
            "unknown_method",
            0
        )
        if (e.errorCode == 3) {
            // Matching uses the exact runtime class name, so a subclass matches only if its own
            // name is listed. Because when takes the first match, QzoneShare always lands in the
            // QQ branch.
            when (e.sharing.javaClass.name) {
                QqShareBase::class.java.name,
                QzoneShare::class.java.name -> {
                    // QQ没有安装不能使用QQ的分享
                    Toast.makeText(activity, R.string.wm_qq_not_installed, Toast.LENGTH_SHORT)
                        .show()
                }
                WechatTimelineWebpageSharing::class.java.name -> {
                    // 微信没有安装 不能使用微信的分享
                    Toast.makeText(activity, R.string.wm_wechat_not_installed, Toast.LENGTH_SHORT)
                        .show()
                }
                WeworkLinkSharing::class.java.name,
                QzoneShare::class.java.name -> {
                    // 企业微信 没有安装不能使用企业微信的分享
                    Toast.makeText(activity, R.string.wm_wework_not_installed, Toast.LENGTH_SHORT)
                        .show()
                }
                WechatWebpageSharing::class.java.name -> {
                    Toast.makeText(activity, R.string.wm_wechat_not_installed, Toast.LENGTH_SHORT)
                        .show()
                }
                else -> {
                    // A code 3 error from any unlisted sharing class throws out of this callback
                    // instead of showing a toast.
                    throw IllegalArgumentException("unknown sharing type: ${e.sharing}")
                }
            }
        } else {
            Toast.makeText(activity, R.string.wm_meeting_sharing_error, Toast.LENGTH_SHORT).show()
        }
    }
}
