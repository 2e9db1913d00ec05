/*
 * Turns a map of meeting details into a WeChat share: it stores the map, shows a loading
 * indicator, asks the view model to handle it, and waits for the view model's reply through the
 * annotated callback. The reply picks one of three paths: a web-page share, a mini-program share
 * with a generated thumbnail, or a mini-program share with no share params.
 * setActivityIdByMeetingCode must run first, because the reply reads the stored meeting code and
 * the thumbnail step reads the stored map. doShare then calls the listener on success, ignores a
 * cancel and shows a toast for any other result.
 */
package com.tencent.wemeet.sdk.meeting.premeeting.wechat.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.getActivity
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.base.BaseActivityHelper
import com.tencent.wemeet.sdk.sharing.SharingParams
import com.tencent.wemeet.sdk.sharing.impl.WechatPrivateMeetingSharing
import com.tencent.wemeet.sdk.sharing.impl.WechatPrivateMeetingSharingWebPage
import com.tencent.wemeet.sdk.sharing.impl.WechatPrivateMeetingSharingBase
import com.tencent.wemeet.sdk.sharing.thumb.Thumb
import com.tencent.wemeet.sdk.uikit.toast.WmToast
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WeChatMiniProgramActivityIdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr),
    MVVMView<StatefulViewModel> {

    /**
     * Set only by the two-argument overload; the one-argument overload leaves any earlier listener
     * in place.
     */
    private var listener: ShareSuccessListener? = null
    /**
     * Stays null until setActivityIdByMeetingCode runs; while it is null, both mini-program paths
     * in the callback skip sharing without any message.
     */
    private var meetingCode: String? = null
    /**
     * Passed to the thumbnail builder, where null selects the default cover image instead of a
     * drawn card.
     */
    private var activityInfo: Variant.Map? = null

    override val viewModelType: Int
        get() = 115

    fun setActivityIdByMeetingCode(map: Variant.Map, listener: ShareSuccessListener) {
        this.listener = listener
        setActivityIdByMeetingCode(map)
    }

    /**
     * Stores state before calling the view model, so it is ready when the reply arrives.
     */
    fun setActivityIdByMeetingCode(map: Variant.Map) {
        val meetingCode = map.getString("meeting_code")
        activityInfo = map
        this.meetingCode = meetingCode

        (getActivity() as? BaseActivity)?.showLoading()

        // The reply comes back asynchronously through onActivityIdByMeetingCode, which also
        // dismisses the loading shown above.
        getViewModel().handle(
            359761,
            Variant.newMap().also {
                it["meeting_code"] = meetingCode
                it["meeting_id"] = map.getInteger("meeting_id")
            }
        )
    }

    /**
     * Loading is dismissed before branching, so it is hidden even if no share starts.
     */
    @VMProperty(name = 574060)
    fun onActivityIdByMeetingCode(map: Variant.Map) {
        (getActivity() as? BaseActivity)?.dismissLoading()
        val activityId = map.getString("ActivityIdActivityIdFields_kStringActivityId")
        val subject = map.getString("ActivityIdActivityIdFields_kStringSubject")
        val meetingUrl = map.getString("ActivityIdActivityIdFields_kStringMeetingUrl")
        val isWeChatMiniForPreviewEnvironment = map.getBoolean("ActivityIdActivityIdFields_kBooleanIsPreviewEnvironment")
        val isShareWithH5 = map.getBoolean("ActivityIdActivityIdFields_kBooleanIsShareWithH5")
        // The web-page path wins only when both the reply's flag is set and the web-page share is
        // supported; otherwise the mini-program API check decides.
        if (isShareWithH5 && WechatPrivateMeetingSharingWebPage.isSupported()) {
            shareByWebPage(activityId, subject, meetingUrl, map.getString("ActivityIdActivityIdFields_kStringShareContent"))
        } else if (WechatPrivateMeetingSharing.supportsMiniProgramApi()) {
            meetingCode?.let { shareByMiniApp(activityId, it, subject, meetingUrl, isWeChatMiniForPreviewEnvironment) }
        } else {
            // Fallback when the mini-program API is unsupported: shares with null params, so no
            // thumbnail or subject is built.
            meetingCode?.let { doShare(WechatPrivateMeetingSharing(activityId, it, null, isWeChatMiniForPreviewEnvironment)) }
        }
    }

    private fun shareByMiniApp(
        activityId: String,
        meetingCode: String,
        subject: String,
        url: String,
        isWeChatMiniForPreview: Boolean
    ) {
        // Thumbnail building suspends off the main thread where needed; the share itself is sent
        // on the main dispatcher.
        MainScope().launch {
            val bytes =
                makeMiniAppThumbnailBytes(activityInfo)
            withContext(Dispatchers.Main) {
                val thumb = Thumb(bytes)
                // Positional arguments: subject, an empty string, the meeting URL, the thumbnail,
                // this app's package name, the app name, then two empty strings.
                val sharingParams = SharingParams(
                    subject,
                    "",
                    url,
                    thumb,
                    context.packageName,
                    context.getString(R.string.wm_wemeet_app_name),
                    "",
                    ""
                )
                doShare(WechatPrivateMeetingSharing(activityId, meetingCode, sharingParams, isWeChatMiniForPreview))
            }
        }
    }

    private fun shareByWebPage(
        activityId: String,
        subject: String,
        meetingUrl: String,
        shareContent: String
    ) {
        MainScope().launch {
            doShareByWebPage(subject, shareContent, meetingUrl, activityId)
        }
    }

    interface ShareSuccessListener {
        fun onShareSucceeded()
    }

    /**
     * Loads the share image (or the default cover when there is no activity info)
     * and compresses it into thumbnail bytes.
     */
    private suspend fun makeMiniAppThumbnailBytes(map: Variant.Map?): ByteArray {
        // Without activity info the default cover is decoded on IO; with it, drawMiniAppCard runs
        // on Main, and the cover is used if it returns null.
        val bitmap = if (map == null) withContext(Dispatchers.IO) {
            (context.getDrawable(R.drawable.wm_share_dialog_cover) as BitmapDrawable).bitmap
        } else withContext(Dispatchers.Main) {
            drawMiniAppCard(map)
                ?: (context.getDrawable(R.drawable.wm_share_dialog_cover) as BitmapDrawable).bitmap
        }

        // JPEG compression can be slow for large bitmaps, so it runs on IO.
        return withContext(Dispatchers.IO) {
            compressThumbnail(bitmap)
        }
    }

    // Scales the bitmap down step by step until its JPEG encoding is below 128 KB.
    internal fun compressThumbnail(bitmap: Bitmap): ByteArray {
        // Each pass encodes the current bitmap, then redraws the original (not the last result) at
        // the new ratio, so scaling losses do not stack. Example: 1000x800 is tried as is, then
        // 750x600, then 562x450.
        var bmp = bitmap
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        var ratio = 0.75
        // The ratio is multiplied by 0.75 each pass, from 0.75 down to about 0.1001, so the loop
        // runs eight times before ratio drops to about 0.075.
        while (ratio > 0.1) {
            val byteArray = bmpToByteArray(bmp, recycle = false)
            // 128L shl 10 is 131072 bytes; the encoding must be strictly smaller.
            if (byteArray.size < 128L shl 10) return byteArray
            LoggerHolder.log(3, LogTag.DEFAULT.name, "${byteArray.size} is too long", null, "unknown_file", "unknown_method", 0)
            val width = (bitmap.width * ratio).toInt()
            val height = (bitmap.height * ratio).toInt()
            bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bmp)
            val rectSrc = Rect(0, 0, bitmap.width, bitmap.height)
            val rectDst = Rect(0, 0, bmp.width, bmp.height)
            canvas.drawBitmap(bitmap, rectSrc, rectDst, paint)
            ratio *= 0.75
        }
        LoggerHolder.log(1, LogTag.DEFAULT.name, "no suitable size", null, "unknown_file", "unknown_method", 0)
        // An empty array is returned when no size fits, and it becomes the Thumb's bytes.
        return byteArrayOf()
    }

    /**
     * Quality 100 is the highest JPEG setting; callers here pass recycle = false so the source
     * bitmap stays usable for the next scaling pass.
     */
    private fun bmpToByteArray(bitmap: Bitmap, recycle: Boolean): ByteArray =
        ByteArrayOutputStream().use {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
            if (recycle) bitmap.recycle()
            it.toByteArray()
        }

    /**
     * Success and cancel codes come from BaseActivityHelper.ShareResultCode; every other code is
     * logged and shown to the user.
     */
    internal fun doShare(wechatSharingBase: WechatPrivateMeetingSharingBase) {
        wechatSharingBase.send { code, msg ->
            val shareResult = BaseActivityHelper.ShareResultCode
            if (code == shareResult.successCode()) {
                listener?.onShareSucceeded()
            } else if (code == shareResult.cancelCode()) {
                // cancelled: nothing to report
            } else {
                LoggerHolder.log(6, LogTag.DEFAULT.name, "code：$code msg：$msg", null, "unknown_file", "unknown_method", 0)
                when (code) {
                    // Code 3 gets the "WeChat not installed" message; any other failure gets the
                    // generic sharing error.
                    3 -> {
                        WmToast.makeText(AppContextHolder.applicationContext, R.string.wm_wechat_not_installed, 0).show()
                    }
                    else -> {
                        WmToast.makeText(AppContextHolder.applicationContext, R.string.wm_meeting_sharing_error, 0).show()
                    }
                }
            }
        }
    }
}
