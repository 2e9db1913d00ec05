/*
 * Turns a SharingException into a short toast after logging its detail. Error code 3 picks a
 * not-installed message by the exact class name of the exception's sharing object. Every other
 * code shows the generic sharing error. The single failureToast instance is what gets passed as
 * the error handler.
 */
package com.tencent.wemeet.module.record.share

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

internal class SharingFailureToast : (SharingException) -> Unit {
  override fun invoke(e: SharingException) {
    e.showSharingError()
  }

  private fun SharingException.showSharingError() {
    LoggerHolder.log(4, LogTag.DEFAULT.name, detail, null, "unknown_file", "unknown_method", 0)
    when (errorCode) {
      // the sharing app is not installed
      3 -> {
        // Matching is by exact class name, so a subclass does not fall into its parent's branch.
        // An unmatched class throws IllegalArgumentException from inside the error handler.
        val resId = when (sharing::class.java.name) {
          QqShareBase::class.java.name -> {
            R.string.wm_qq_not_installed
          }
          QzoneShare::class.java.name -> {
            R.string.wm_qq_not_installed
          }
          WechatTimelineWebpageSharing::class.java.name -> {
            R.string.wm_wechat_not_installed
          }
          WechatWebpageSharing::class.java.name -> {
            R.string.wm_wechat_not_installed
          }
          WeworkLinkSharing::class.java.name -> {
            R.string.wm_wework_not_installed
          }
          QzoneShare::class.java.name -> {
            R.string.wm_wework_not_installed
          }
          else -> {
            throw IllegalArgumentException("unknown sharing type: $sharing")
          }
        }
        // The application context is used, so the toast does not depend on a live activity.
        Toast.makeText(AppContextHolder.getAppCtx(), resId, Toast.LENGTH_SHORT).show()
      }
      else -> {
        Toast.makeText(
          AppContextHolder.getAppCtx(),
          R.string.wm_meeting_sharing_error,
          Toast.LENGTH_SHORT
        ).show()
      }
    }
  }

    companion object {
        val failureToast = SharingFailureToast()
    }
}
