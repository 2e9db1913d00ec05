/*
 * Receives the result of the thumbnail load started by CloudRecordSharingViewModel's
 * private-meeting share. On success it compresses the bitmap through the owner and sends a
 * WechatPrivateMeetingSharing built from the captured fields. A failed load is only logged, so no
 * share is sent.
 */
package com.tencent.wemeet.module.record.share

import android.graphics.Bitmap
import com.tencent.wemeet.module.base.BaseModuleConfig
import com.tencent.wemeet.sdk.sharing.SharingParams
import com.tencent.wemeet.sdk.sharing.impl.WechatPrivateMeetingSharing
import com.tencent.wemeet.sdk.sharing.thumb.Thumb
import com.tencent.wemeet.sdk.util.RemoteThumbLoader
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

class ShareThumbLoadCallback(private val owner: CloudRecordSharingViewModel, private val subject: String, private val summary: String, private val url: String, private val mpUrl: String, private val activityId: String, private val meetingCode: String, private val isWechatSdkPreview: Boolean) : RemoteThumbLoader.ThumbCallback() {
    override fun onSuccess(request: RemoteThumbLoader.ThumbRequest, bitmap: Bitmap) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "ShareToWhatsapp ,share with remote thumb download thumb success", null, "unknown_file", "unknown_method", 0)
        // The thumbnail bytes are empty when no scaled copy fit under 128 KiB.
        val shareThumb = Thumb(owner.compressBitmap(bitmap))
        val shareParam = SharingParams(subject, summary, url, shareThumb, owner.context.packageName, owner.context.getString(BaseModuleConfig.appNameRes), mpUrl, "")
        // mpUrl fills the extra slot of SharingParams, and the send result is discarded.
        WechatPrivateMeetingSharing(activityId, meetingCode, shareParam, isWechatSdkPreview, false).send { _, _ -> }
    }

    override fun onFailure(request: RemoteThumbLoader.ThumbRequest, e: Exception) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "ShareToWhatsapp, share with remote thumb download thumb fail", null, "unknown_file", "unknown_method", 0)
    }
}
