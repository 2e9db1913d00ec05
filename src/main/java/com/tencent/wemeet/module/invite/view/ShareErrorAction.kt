/*
 * Handles a failed share. It logs the exception detail and shows a toast chosen by the error code;
 * for code 3, the toast also depends on the sharing implementation's class. It then reports the
 * failure with the detail as the reason and finishes the sharing activity. invoke only forwards to
 * onShareError, so an instance can be passed anywhere a (SharingException) -> Unit is expected.
 */
package com.tencent.wemeet.module.invite.view

import android.app.Activity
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

/**
 * 分享失败
 */
internal class ShareErrorAction(
    private val sharingReporter: SharingReporter,
    private val sheetDismiss: Boolean,
    private val action: Int,
    private val actionSheet: MeetingInfoSheet,
    private val activity: Activity
): (SharingException) -> Unit {
    override fun invoke(e: SharingException) {
        onShareError(e)
    }

    fun onShareError(e: SharingException) {
        LoggerHolder.log(4, LogTag.DEFAULT.name, e.detail, null, "unknown_file", "unknown_method", 0)
        // 3 表示对应的应用未安装
        if (e.errorCode == 3) {
            // Compares exact runtime class names, so a subclass of a listed class does not match
            // its parent's branch and falls through to else.
            when (e.sharing.javaClass.name) {
                QqShareBase::class.java.name, QzoneShare::class.java.name -> {
                    Toast.makeText(
                        AppContextHolder.mainApplicationContext,
                        R.string.wm_qq_not_installed, Toast.LENGTH_SHORT
                    ).show()
                }
                WechatTimelineWebpageSharing::class.java.name -> {
                    Toast.makeText(
                        AppContextHolder.mainApplicationContext,
                        R.string.wm_wechat_not_installed, Toast.LENGTH_SHORT
                    ).show()
                }
                WeworkLinkSharing::class.java.name, QzoneShare::class.java.name -> {
                    Toast.makeText(
                        AppContextHolder.mainApplicationContext,
                        R.string.wm_wework_not_installed, Toast.LENGTH_SHORT
                    ).show()
                }
                WechatWebpageSharing::class.java.name -> {
                    Toast.makeText(
                        AppContextHolder.mainApplicationContext,
                        R.string.wm_wechat_not_installed, Toast.LENGTH_SHORT
                    ).show()
                }
                else -> {
                    // For any sharing class not listed above, the method throws here, so the
                    // report, log and finish steps below never run.
                    throw IllegalArgumentException("unknown sharing type: ${e.sharing}")
                }
            }
        } else {
            // Any error code other than 3 gets this generic error toast, whatever the sharing
            // type.
            Toast.makeText(
                AppContextHolder.mainApplicationContext,
                R.string.wm_meeting_sharing_error,
                Toast.LENGTH_SHORT
            ).show()
        }
        // The exception detail also serves as the reason string in the result report.
        SharingReporter.logInviteResult(sharingReporter, sheetDismiss, false, action, e.detail)
        LoggerHolder.log(6, LogTag.DEFAULT.name, "share meeting onError for action $action", null, "unknown_file", "unknown_method", 0)
        MeetingInfoSheet.finishSharingActivity(activity)
    }
}
