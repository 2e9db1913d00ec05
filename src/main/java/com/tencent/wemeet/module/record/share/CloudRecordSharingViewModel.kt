/*
 * Drives cloud-recording sharing for a stateful view model. Entry methods store listeners, trigger
 * source and sub-type, then send a request map through handle. The update methods act on the
 * Variant maps they are given: building a Sharing for a one-shot listener, copying a message to
 * the clipboard, composing email or SMS with report events, or loading a remote thumbnail for a
 * private-meeting share. Fields persist between calls, so a later entry call sees values left by
 * earlier ones unless it resets them.
 */
package com.tencent.wemeet.module.record.share

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.net.Uri
import android.text.TextUtils
import com.tencent.wemeet.module.base.BaseModuleConfig
import com.tencent.wemeet.module.invite.factory.ShareFactory
import com.tencent.wemeet.module.invite.modules.inviteModuleRuntime
import com.tencent.wemeet.sdk.appcommon.LocalStatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.ModuleRuntime
import com.tencent.wemeet.sdk.base.BaseActivityHelper
import com.tencent.wemeet.sdk.fileprovider.WeMeetFileProvider
import com.tencent.wemeet.sdk.sharing.Sharing
import com.tencent.wemeet.sdk.sharing.SharingParams
import com.tencent.wemeet.sdk.sharing.thumb.Thumb
import com.tencent.wemeet.sdk.util.AppNameHelper
import com.tencent.wemeet.sdk.util.BitmapFileUtil
import com.tencent.wemeet.sdk.util.ClipboardHelper
import com.tencent.wemeet.sdk.util.EmailAppResolver
import com.tencent.wemeet.sdk.util.RemoteThumbLoader
import com.tencent.wemeet.sdk.util.SmsSender
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.webview.ToolbarItem
import java.io.File

class CloudRecordSharingViewModel(internal val context: Context) : LocalStatefulViewModel(
    ModuleRuntime.inviteModuleRuntime, 955886653
) {

    interface SharingCreateListener {
        fun onSharingCreated(sharing: Sharing)
    }

    interface SheetFinishListener {
        fun onFinish()
    }

    private var content: Variant.Map? = null
    /**
     * Set only by startShare. doSharing calls it at most once and then clears it, so each
     * startShare yields one Sharing.
     */
    private var resultListener: SharingCreateListener? = null
    /**
     * Set by shareByTrigger, shareWithCallback and shareWithTriggerFrom, and never cleared. A
     * later dispatchShare or clipboard copy therefore notifies whichever listener was set last.
     */
    private var completionListener: SheetFinishListener? = null
    /**
     * Sent as trigger_from in every report. Only shareByTrigger and shareWithTriggerFrom overwrite
     * it, so shareWithCallback reports the previous value.
     */
    private var triggerFrom: String = "2"
    private var receivers: Array<String>? = null
    /**
     * A non-null value is required for email and SMS dispatch; its iconUrl supplies the icon pair
     * parsed in dispatchShare.
     */
    private var webView: ToolbarItem? = null
    /**
     * Changed only by startShare and included as sub_type in every request built by
     * buildShareParams.
     */
    private var subType: Int = 1

    @Suppress("unused")
    fun updateShareToEmail(newValue: Variant.Map) {
        // Without a toolbar item the email share is dropped silently, and no finish callback
        // fires.
        if (webView == null) return
        LoggerHolder.log(6, LogTag.DEFAULT.name, "share_to_email: $newValue", null, "unknown_file", "unknown_method", 0)
        val message = newValue.getString("message")
        val subject = newValue.getString("subject")
        val icsFilePath = newValue.getString("ics_file_path")
        // The .ics path is attached as a file-provider Uri only if the file exists; otherwise the
        // mail is sent without an attachment. Type 25 routes to sendToApps.
        dispatchShare(context, subject, message, receivers, 25, if (BitmapFileUtil.isExistingFile(icsFilePath)) WeMeetFileProvider.buildUri(context, File(icsFilePath)) else null)
    }

    @Suppress("unused")
    fun updateShareToSms(newValue: Variant.Map) {
        if (webView == null) return
        LoggerHolder.log(6, LogTag.DEFAULT.name, "share_to_sms: $newValue", null, "unknown_file", "unknown_method", 0)
        val message = newValue.getString("message")
        // Type 26 routes to SMS in dispatchShare; subject and receivers stay at their defaults.
        dispatchShare(context, message = message, type = 26)
    }

    @Suppress("unused")
    fun updateShareToWhatsAppMiniProgramWithPrivate(newValue: Variant.Map) {
        // Unlike the email and SMS paths, this one does not require a toolbar item.
        LoggerHolder.log(6, LogTag.DEFAULT.name, "ShareToWhatsapp: $newValue", null, "unknown_file", "unknown_method", 0)
        val subject = newValue.getString("subject")
        val summary = newValue.getString("summary")
        // activity_id is optional and falls back to an empty string; the other keys are read
        // unconditionally.
        val activityId = if (newValue.has("activity_id")) newValue.getString("activity_id") else ""
        val meetingCode = newValue.getString("meeting_code")
        val isWechatPreview = newValue.getBoolean("is_wechat_sdk_preview")
        val url = newValue.getString("url")
        val mpUrl = newValue.getString("mp_url")
        // The thumbnail loads asynchronously and the share is sent from
        // ShareThumbLoadCallback.onSuccess, so nothing is shared if the icon download fails.
        RemoteThumbLoader.load(
            RemoteThumbLoader.ThumbRequest(newValue.getString("icon_url")),
            ShareThumbLoadCallback(this@CloudRecordSharingViewModel, subject, summary, url, mpUrl, activityId, meetingCode, isWechatPreview)
        )
    }

    @Suppress("unused")
    fun updateStateShareInfo(content: Variant.Map) {
        doSharing(context, content)
    }

    /**
     * Returns the first encoding that is under 128 KiB (131072 bytes), else an empty array.
     */
    internal fun compressBitmap(bitmap: Bitmap): ByteArray {
        val maxLength: Int = 128 * 1024 // 128k
        var compressRatio: Double = 0.75
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        var tmpBitmap: Bitmap = bitmap

        // The ratio runs 0.75, 0.5625, 0.42, 0.32, 0.24, 0.18, 0.13, 0.10. The loop therefore
        // makes at most eight encodings: the original, then seven scaled copies down to about 13%
        // per side.
        while (compressRatio > 0.1) {
            val data = BaseActivityHelper.bmpToByteArray(tmpBitmap, true)
            if (data.size < maxLength) {
                return data
            }

            LoggerHolder.log(3, LogTag.DEFAULT.name, "${data.size} is too long", null, "unknown_file", "unknown_method", 0)

            // Each copy is scaled from the original rather than the previous copy, so blur does
            // not accumulate. For example, 1000x800 becomes 750x600, then 562x450.
            tmpBitmap = Bitmap.createBitmap((bitmap.width * compressRatio).toInt(), (bitmap.height * compressRatio).toInt(), Bitmap.Config.ARGB_8888)
            val canvas = Canvas(tmpBitmap)
            canvas.drawBitmap(bitmap, Rect(0, 0, bitmap.width, bitmap.height), Rect(0, 0, tmpBitmap.width, tmpBitmap.height), paint)
            compressRatio *= 0.75
        }

        LoggerHolder.log(1, LogTag.DEFAULT.name, "no suitable size", null, "unknown_file", "unknown_method", 0)
        // Callers get an empty array when even the smallest attempt stayed too large.
        return byteArrayOf()
    }

    @Suppress("unused")
    fun setShareContent(content: Variant.Map) {
        this.content = content
    }

    /**
     * Every request carries the sharing type, the item (which may be null) and the current
     * subType.
     */
    private fun buildShareParams(shareType: Int, shareItem: Variant.Map?): Variant.Map {
        return Variant.CREATOR.ofMap("type" to shareType, "cloud_record_share_item" to shareItem, "sub_type" to subType)
    }

    @Suppress("unused")
    fun shareByTrigger(item: Variant.Map?, listener: SheetFinishListener, triggerFrom: String = "2") {
        // The trigger source and listener must be stored before handle, because dispatchShare and
        // doSharing read them.
        this.triggerFrom = triggerFrom
        completionListener = listener
        handle(1217505392, buildShareParams(5, item))
    }

    @Suppress("unused")
    fun setWebView(webView: ToolbarItem?) {
        this.webView = webView
    }

    private fun dispatchShare(context: Context, subject: String = "", message: String = "", @Suppress("SameParameterValue") receivers: Array<String>? = null, type: Int = 0, attachment: Uri? = null) {
        val icon: String
        val iconName: String
        if (webView != null) {
            // iconUrl must hold at least two comma-separated, non-empty parts. For example, "a,b"
            // gives icon a and iconName b; anything less ends the call with no dispatch and no
            // onFinish.
            val iconContent = webView!!.iconUrl?.split(",") ?: emptyList()
            if (iconContent.size <= 1 || TextUtils.isEmpty(iconContent[0]) || TextUtils.isEmpty(iconContent[1])) {
                return
            }
            icon = iconContent[0]
            iconName = iconContent[1]
        } else {
            // With no toolbar item, both icon values stay empty.
            icon = ""
            iconName = ""
        }

        LoggerHolder.log(6, LogTag.DEFAULT.name, "context = [$context], subject = [$subject], message = [$message], receivers = [$receivers], type = [$type], attachment = [$attachment]", null, "unknown_file", "unknown_method", 0)
        when (type) {
            25 -> sendToApps(context, subject, message, receivers, icon, iconName, attachment)
            // apply sends the SMS report whatever sendSms returns, whereas sendToApps reports only
            // on success.
            26 -> SmsSender.sendSms(context, message, icon, iconName, receivers).apply {
                // The icon, not iconName, is passed as buildReportParams' iconName argument; for
                // type 4 that value is ignored.
                handle(145023867, buildReportParams(context, 4, icon, triggerFrom))
            }
        }
        // Runs for any type, including unmatched ones, once the icon check has passed.
        completionListener?.onFinish()
    }

    private fun sendToApps(context: Context, subject: String, message: String, receivers: Array<String>?, icon: String, iconName: String, attachment: Uri?) {
        // Email is tried first and SMS is the fallback; if both fail, no report is sent.
        if (EmailAppResolver.composeEmail(context, receivers, subject, message, icon, iconName, attachment)) {
            handle(145023867, buildReportParams(context, 5, icon, triggerFrom))
        } else if (SmsSender.sendSms(context, message, icon, iconName, receivers)) {
            handle(145023867, buildReportParams(context, 4, icon, triggerFrom))
        }
    }

    @Suppress("unused")
    fun startShare(type: Int, content: Variant.Map?, listener: SharingCreateListener) {
        // subType is stored before handle so that this request and later ones carry it.
        subType = type
        resultListener = listener
        handle(1217505392, buildShareParams(1, content))
    }

    @Suppress("unused")
    fun shareWithCallback(shareItem: Variant.Map?, listener: SheetFinishListener) {
        completionListener = listener
        handle(1217505392, buildShareParams(2, shareItem))
    }

    @Suppress("unused")
    fun shareWithTriggerFrom(shareItem: Variant.Map?, listener: SheetFinishListener, triggerFrom: String = "2") {
        this.triggerFrom = triggerFrom
        completionListener = listener
        handle(1217505392, buildShareParams(4, shareItem))
    }

    /**
     * Types 5 and 6 add the app label looked up from iconName, with iconName also as the fallback
     * label; other types report only trigger_from.
     */
    private fun buildReportParams(context: Context, type: Int, iconName: String, triggerFrom: String): Variant.Map {
        return when (type) {
            5 -> Variant.CREATOR.ofMap("mail_app_name" to AppNameHelper.getAppLabel(context, iconName, iconName), "trigger_from" to triggerFrom)
            6 -> Variant.CREATOR.ofMap("calendar_app_name" to AppNameHelper.getAppLabel(context, iconName, iconName), "trigger_from" to triggerFrom)
            else -> Variant.CREATOR.ofMap("trigger_from" to triggerFrom)
        }
    }

    private fun doSharing(ctx: Context, content: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "doSharing: content = $content, type = $subType,context = $ctx", null, "unknown_file", "unknown_method", 0)
        // This branch needs both a pending listener from startShare and a sub_type variant of type
        // 3. Otherwise content falls through to the message check.
        if (resultListener != null && content["sub_type"].type() == 3) {
            val sharing: Sharing
            val shareTitle = content.getString("subject")
            val shareThumb = Thumb("logo", 0, content.getString("icon_url"), "")
            val shareDesc = content.getString("summary")
            val appName = ctx.packageName
            val appId = ctx.getString(BaseModuleConfig.appNameRes)
            val url = content.getString("url")
            val text = if (content.has("text")) content.getString("text") else ""
            // extra stays empty here, while ShareThumbLoadCallback puts mp_url in that slot.
            val extra = ""
            val params = SharingParams(shareTitle, shareDesc, url, shareThumb, appName, appId, extra, text)

            // The sub_type from content, not the stored subType field, chooses the share
            // implementation.
            val tmpType = content["sub_type"].asInt()
            sharing = ShareFactory.createShare(tmpType, params)

            resultListener?.onSharingCreated(sharing)

            // 清理监听器引用
            resultListener = null
            // Returning here keeps a Sharing result from also copying a message or calling
            // onFinish.
            return
        }
        // An empty message skips the clipboard but still calls onFinish.
        if (content["message"].type() == 2) {
            val message = content["message"].asString()
            if (message.isNotEmpty()) {
                ClipboardHelper.copyToClipboard(ctx, message)
            }
            completionListener?.onFinish()
        }
    }

    companion object
}
