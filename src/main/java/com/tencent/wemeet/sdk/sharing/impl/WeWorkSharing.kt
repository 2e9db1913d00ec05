/*
 * Shares an image through WeCom. The share counts as available when WeCom is installed. launch
 * builds one WWMediaImage from the params and fills its text and app fields. It then sends the
 * image with a new WeWorkShareListener, which routes the outcome back to this object's handlers.
 */
package com.tencent.wemeet.sdk.sharing.impl

import android.app.Activity
import android.content.Context
import com.tencent.wemeet.sdk.auth.AuthConstants
import com.tencent.wemeet.sdk.auth.R
import com.tencent.wemeet.sdk.base.WeWorkApiHolder
import com.tencent.wemeet.sdk.sharing.Sharing
import com.tencent.wemeet.sdk.sharing.SharingParams
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wework.api.model.WWMediaImage

/**
 * 通过企业微信分享消息。
 */
class WeWorkSharing(
    private val sharingInfo: SharingParams
) : Sharing() {

    override fun isAvailable(context: Context): Boolean {
        return WeWorkApiHolder.isWeComInstalled()
    }

    override fun getRequestCode(): Int {
        return R.string.wm_wework_not_installed
    }

    /**
     * A non-empty path wins over the bitmap. With neither, launch logs and returns from the
     * if-expression, so nothing is sent and no handler ever runs.
     */
    override fun launch(activity: Activity) {
        // 分享图片
        val image = if (sharingInfo.path.isNotEmpty()) {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "wework share image use file:${sharingInfo.path}", null, "unknown_file", "unknown_method", 0)
            WWMediaImage()
        } else if (sharingInfo.bitmap != null) {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "wework share image use bitmap", null, "unknown_file", "unknown_method", 0)
            WWMediaImage(sharingInfo.bitmap)
        } else {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "wework share image invalid", null, "unknown_file", "unknown_method", 0)
            return
        }.apply {
            // filePath is set in both branches, so in the bitmap branch it carries the empty path.
            filePath = sharingInfo.path
            title = sharingInfo.title
            description = sharingInfo.summary
            appPkg = sharingInfo.packageName
            appName = sharingInfo.appName
            // appId comes from AuthConstants.corpId, not from the params.
            appId = AuthConstants.corpId
        }

        WeWorkApiHolder.sendMessage(image, WeWorkShareListener(this))
    }
}
