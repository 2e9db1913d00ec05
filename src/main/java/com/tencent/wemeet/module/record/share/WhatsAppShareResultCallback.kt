/*
 * Reports the outcome of a share given as a result code and message. The success and cancel codes
 * from BaseActivityHelper.ShareResultCode show nothing. Code 4 logs the message and shows the
 * share-error toast, and other codes are logged together with the code. The single shareErrorToast
 * instance is the reusable handler.
 */
package com.tencent.wemeet.module.record.share

import com.tencent.wemeet.module.invite.R
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.base.BaseActivityHelper
import com.tencent.wemeet.sdk.uikit.toast.WmToast
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

internal class WhatsAppShareResultCallback : (Int, String?) -> Unit {
  override fun invoke(code: Int, msg: String?) {
    showShareResult(code, msg)
  }

  private fun showShareResult(code: Int, msg: String?) {
    val baseActivityHelper = BaseActivityHelper.ShareResultCode
    // Branches are checked in order, so if successCode or cancelCode equals 4 or 3, that earlier
    // branch wins.
    when (code) {
      baseActivityHelper.successCode() -> {
        // nothing to show
      }
      baseActivityHelper.cancelCode() -> {
        // nothing to show
      }
      4 -> {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "ShareToWhatsapp,  msg：" + msg, null, "unknown_file", "unknown_method", 0)
        WmToast.makeText(
          AppContextHolder.getAppCtx(),
          R.string.wm_share_error,
          0,
        ).show()
      }
      else -> {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "ShareToWhatsapp , code：" + code + " msg：" + msg, null, "unknown_file", "unknown_method", 0)
        // Code 3 shows the not-installed string. Any other remaining code, for example 5, shows
        // the generic sharing error.
        if (code == 3) {
          WmToast.makeText(
            AppContextHolder.getAppCtx(),
            R.string.wm_wechat_not_installed,
            0,
          ).show()
        } else {
          WmToast.makeText(
            AppContextHolder.getAppCtx(),
            R.string.wm_meeting_sharing_error,
            0,
          ).show()
        }
      }
    }
  }

    companion object {
        val shareErrorToast = WhatsAppShareResultCallback()
    }
}
