/*
 * Builds share requests for meetings, recordings and webinars and handles what comes back. Every
 * request goes to handle(1217505392, …) as a map with a type number, sub type, caller and either
 * the meeting item or a live item. Results return through the prop handlers bound in init:
 * MeetingStateHandler passes a payload to handleShareInfo, which gives a Sharing to the pending
 * ShareCallback once or copies the message to the clipboard, and EmailShareHandler calls
 * dispatchShare, which opens a calendar, e-mail or SMS app and reports with handle(145023867, …).
 * Callers set subType, callback, triggerFrom, receivers and shareItem before the request that uses
 * them.
 */
package com.tencent.wemeet.module.invite.viewmodel

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.tencent.wemeet.module.base.BaseModuleConfig
import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.module.invite.factory.ShareFactory
import com.tencent.wemeet.module.invite.modules.inviteModuleRuntime
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.appcommon.LocalStatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.ModuleRuntime
import com.tencent.wemeet.sdk.sharing.Sharing
import com.tencent.wemeet.sdk.sharing.SharingParams
import com.tencent.wemeet.sdk.sharing.thumb.Thumb
import com.tencent.wemeet.sdk.uikit.toast.WmToast
import com.tencent.wemeet.sdk.util.AppNameHelper
import com.tencent.wemeet.sdk.util.ClipboardHelper
import com.tencent.wemeet.sdk.util.EmailAppResolver
import com.tencent.wemeet.sdk.util.FirstLaunchTracker
import com.tencent.wemeet.sdk.util.SmsSender
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.webview.ToolbarItem
import java.io.File

class MeetingSharingViewModel(
    context: Context,
    private val caller: Int
) :
    LocalStatefulViewModel(ModuleRuntime.inviteModuleRuntime, 955886653) {

    /**
     * Set by startShare or startSummaryShare and cleared after handleShareInfo uses it once; while
     * null, a payload is copied to the clipboard instead.
     */
    private var callback: ShareCallback? = null

    /**
     * Last from value given to a shareBy method, default "2"; it stays until the next such call
     * and goes into every report built by buildTriggerParams.
     */
    private var triggerFrom = "2"

    /**
     * Set by startShare and startSummaryShare, default 1, and written as sub_type into every
     * request map; handleShareInfo reads sub_type from the payload instead.
     */
    private var subType = 1
    var receivers: Array<String>? = null

    /**
     * Chosen sheet entry; dispatchShare parses its iconUrl, and EmailShareHandler drops results
     * while this is null.
     */
    var shareItem: ToolbarItem? = null

    /**
     * Keys of the maps passed through handle: INPUT_, SHARE_TRIGGER_ and OUT_CALLER keys go into
     * requests, OUTPUT_ keys are read from the payload in handleShareInfo, and EXTRA_IS_SHARE_LIVE
     * marks a live share inside the meeting item.
     */
    companion object {
        const val INPUT_MEETING_ITEM = "meeting_item"

        const val OUT_CALLER = "share_caller"

        const val OUTPUT_SHARE_TITLE = "subject"
        const val OUTPUT_SHARE_TEXT = "summary"
        const val OUTPUT_SHARE_CONTENT = "message"
        const val OUTPUT_SHARE_URL = "url"
        const val OUTPUT_SHARE_MINIAPP_URL = "mp_url"
        const val OUTPUT_LOGO_PATH = "logo_path"
        const val OUTPUT_LOGO_FILE_NAME = "logo_file_name"
        const val OUTPUT_IS_WEBINAR = "is_webinar"
        const val OUTPUT_IS_IN_MEETING = "is_in_meeting"
        const val OUTPUT_MEETING_SUMMARY_ITEM = "meeting_summary_item"

        const val SHARE_TRIGGER_TYPE = "type"
        const val SHARE_TRIGGER_SUBTYPE = "sub_type"
        const val SHARE_TRIGGER_FROM = "trigger_from"
        const val SHARE_TRIGGER_LIVE_ITEM = "live_item"

        const val EXTRA_IS_SHARE_LIVE = "is_live_share"
    }

    /**
     * Picks one of three request shapes. A null meetingItem sends only type, sub_type and
     * share_caller. An item whose is_live_share is present and true is unwrapped, its nested
     * meeting_item going under live_item; any other item goes whole under meeting_item. Example:
     * shareBySms on {is_live_share: true, meeting_item: M} sends {type: 4, live_item: M, sub_type:
     * subType, share_caller: caller}.
     */
    private fun buildShareMap(type: Int, meetingItem: Variant.Map?): Variant.Map {
        return if (meetingItem == null) {
            Variant.ofMap(
                SHARE_TRIGGER_TYPE to type,
                SHARE_TRIGGER_SUBTYPE to subType,
                OUT_CALLER to caller
            )
        } else {
            when {
                meetingItem.has(EXTRA_IS_SHARE_LIVE) && meetingItem.get(EXTRA_IS_SHARE_LIVE)
                    .asBoolean() -> {
                    Variant.ofMap(
                        SHARE_TRIGGER_TYPE to type,
                        SHARE_TRIGGER_LIVE_ITEM to meetingItem.get(INPUT_MEETING_ITEM).asMap(),
                        SHARE_TRIGGER_SUBTYPE to subType,
                        OUT_CALLER to caller
                    )
                }
                else -> {
                    Variant.ofMap(
                        SHARE_TRIGGER_TYPE to type,
                        INPUT_MEETING_ITEM to meetingItem,
                        SHARE_TRIGGER_SUBTYPE to subType,
                        OUT_CALLER to caller
                    )
                }
            }
        }
    }

    /**
     * shareMeetingInfo, shareMeetingLink, shareRecording and shareWebinar differ only in the type
     * number (2, 3, 9, 12) and leave triggerFrom unchanged.
     */
    fun shareMeetingInfo(meetingItem: Variant.Map?) {
        handle(1217505392, buildShareMap(2, meetingItem))
    }

    fun shareMeetingLink(meetingItem: Variant.Map?) {
        handle(1217505392, buildShareMap(3, meetingItem))
    }

    fun shareRecording(meetingItem: Variant.Map?) {
        handle(1217505392, buildShareMap(9, meetingItem))
    }

    fun shareWebinar(meetingItem: Variant.Map?) {
        handle(1217505392, buildShareMap(12, meetingItem))
    }

    /**
     * Sends the from value as a plain string under id 375780210; the schedule sheet calls it once
     * when built.
     */
    fun reportFrom(from: String) {
        handle(375780210, Variant.ofString(from))
    }

    /**
     * The shareBy methods store from before sending, so later reports from dispatchShare carry it;
     * the schedule sheet passes "1".
     */
    fun shareByWeChat(meetingItem: Variant.Map?, from: String = "2") {
        triggerFrom = from
        handle(
            1217505392,
            buildShareMap(11, meetingItem)
        )
    }

    fun shareByCopy(meetingItem: Variant.Map?, from: String = "2") {
        triggerFrom = from
        handle(1217505392, buildShareMap(10, meetingItem))
    }

    fun shareBySms(meetingItem: Variant.Map?, from: String = "2") {
        triggerFrom = from
        handle(1217505392, buildShareMap(4, meetingItem))
    }

    fun shareByEmail(meetingItem: Variant.Map?, from: String = "2") {
        triggerFrom = from
        handle(1217505392, buildShareMap(5, meetingItem))
    }

    fun shareByCalendar(meetingItem: Variant.Map?, from: String = "2") {
        triggerFrom = from
        handle(
            1217505392,
            buildShareMap(6, meetingItem)
        )
    }

    /**
     * Sends the share through a local app and reports it. When shareItem is set, its iconUrl must
     * split on commas into at least two non-empty pieces: the first becomes icon, also used as the
     * package name in reports, and the second appName. Example: "pkg,Mail" gives icon "pkg" and
     * appName "Mail", while "pkg" alone or ",Mail" ends the call. With no shareItem both stay
     * empty and the share goes ahead. Any type other than 24, 25 or 26 is only logged.
     */
    internal fun dispatchShare(
        context: Context, subject: String = "",
        location: String = "", begin: Long = 0, end: Long = 0, content: String = "",
        receivers: Array<String>? = null, type: Int = 0, attachment: Uri? = null, extra: String = ""
    ) {
        var icon = ""
        var appName = ""
        shareItem?.let { item ->
            val logoIconArr: List<String> = item.iconUrl?.split(",") ?: emptyList()
            if (logoIconArr.size <= 1 || TextUtils.isEmpty(
                    logoIconArr[0]
                ) || TextUtils.isEmpty(logoIconArr[1])
            ) {
                // let is inline, so this return leaves dispatchShare itself, before logging or
                // sharing.
                return
            }
            icon = logoIconArr[0]
            appName = logoIconArr[1]
        }
        LoggerHolder.log(
            6, LogTag.DEFAULT.name,
            "context = [$context], subject = [$subject], location = [$location], begin = [$begin], " +
                    "end = [$end], message = [$content], receivers = [$receivers], type = [$type], " +
                    "attachment = [$attachment]",
            null, "unknown_file", "unknown_method", 0
        )
        // 24: calendar, 25: e-mail, 26: SMS
        when (type) {
            24 -> {
                val success = FirstLaunchTracker.addCalendarEvent(
                    context, subject, location, begin, end, content, icon, appName,
                    receivers, extra
                )
                // Sub type 6 is reported whether or not the event was added; on failure
                // shareFallback runs and may send a second report for e-mail or SMS.
                handle(
                    145023867,
                    buildTriggerParams(context, 6, icon, triggerFrom)
                )
                if (!success) {
                    shareFallback(
                        context, subject, content, receivers,
                        icon, appName, attachment
                    )
                }
            }
            26 -> {
                // Sub type 4 is reported after the SMS attempt whatever sendSms returns.
                SmsSender.sendSms(context, content, icon, appName, receivers)
                handle(
                    145023867,
                    buildTriggerParams(context, 4, icon, triggerFrom)
                )
            }
            25 -> {
                shareFallback(
                    context, subject, content, receivers,
                    icon, appName, attachment
                )
            }
        }
    }

    /**
     * Tries e-mail first and SMS only when composeEmail returns false; a report goes out only for
     * the channel that succeeded, and none if both fail.
     */
    private fun shareFallback(
        context: Context, subject: String, content: String, receivers: Array<String>?,
        icon: String, appName: String, attachment: Uri?
    ) {
        if (EmailAppResolver.composeEmail(
                context, receivers, subject, content,
                icon, appName, attachment
            )
        ) {
            handle(
                145023867,
                buildTriggerParams(context, 5, icon, triggerFrom)
            )
        } else if (SmsSender.sendSms(context, content, icon, appName, receivers)) {
            handle(
                145023867,
                buildTriggerParams(context, 4, icon, triggerFrom)
            )
        }
    }

    /**
     * Receives the Sharing built by ShareFactory and, as direct, the payload's is_in_meeting flag.
     */
    interface ShareCallback {
        fun onShareResult(sharing: Sharing, direct: Boolean)
    }

    /**
     * 补充分享实例[sharing]写入[ShareCallback]， 当分享成功时会触发[ShareCallback.onShareResult]回调。
     */
    fun startShare(
        shareType: Int,
        meetingItem: Variant.Map?,
        callback: ShareCallback
    ) {
        // subType and callback are set before the request so they are in place when the payload
        // comes back; a second call before then replaces the earlier callback.
        subType = shareType
        this.callback = callback
        handle(1217505392, buildShareMap(1, meetingItem))
    }

    fun startSummaryShare(
        shareType: Int,
        meetingItem: Variant.Map,
        callback: ShareCallback,
        meetingSummaryItemType: Int
    ) {
        subType = shareType
        this.callback = callback
        handle(
            1217505392,
            buildSummaryMap(1, meetingItem, meetingSummaryItemType)
        )
    }

    /**
     * Only meetingSummaryItemType 1 builds a request, with the item under meeting_summary_item;
     * any other value sends an empty map with no type or caller.
     */
    private fun buildSummaryMap(
        type: Int,
        meetingItem: Variant.Map,
        meetingSummaryItemType: Int
    ): Variant.Map {
        return when (meetingSummaryItemType) {
            1 -> {
                Variant.ofMap(
                    SHARE_TRIGGER_TYPE to type,
                    SHARE_TRIGGER_SUBTYPE to subType,
                    OUTPUT_MEETING_SUMMARY_ITEM to meetingItem,
                    OUT_CALLER to caller
                )
            }
            else -> {
                Variant.newMap()
            }
        }
    }

    /**
     * The subType parameter hides the field of the same name. Sub type 6 adds calendar_app_name
     * and 5 adds mail_app_name, each from AppNameHelper.getAppLabel with packageName given twice;
     * every other value, such as the SMS 4, carries only trigger_from.
     */
    private fun buildTriggerParams(
        context: Context, subType: Int, packageName: String,
        triggerFrom: String
    ): Variant.Map {
        return when (subType) {
            6 -> {
                Variant.ofMap(
                    "calendar_app_name" to AppNameHelper.getAppLabel(
                        context,
                        packageName,
                        packageName
                    ),
                    SHARE_TRIGGER_FROM to triggerFrom
                )
            }
            5 -> {
                Variant.ofMap(
                    "mail_app_name" to AppNameHelper.getAppLabel(context, packageName, packageName),
                    SHARE_TRIGGER_FROM to triggerFrom
                )
            }
            else -> {
                Variant.ofMap(
                    SHARE_TRIGGER_FROM to triggerFrom
                )
            }
        }
    }

    /**
     * Handles one share payload. With a pending callback it builds a thumb and SharingParams, lets
     * ShareFactory create the Sharing for the payload's sub_type and clears the callback, so a
     * later payload takes the clipboard path. Without one it copies the message entry and shows a
     * toast only when that text is non-empty.
     */
    internal fun handleShareInfo(context: Context, handleMap: Variant.Map) {
        LoggerHolder.log(
            6, LogTag.DEFAULT.name,
            "[share_info]:  content = " + handleMap + ", type = " + subType +
                    ", callback = " + callback + ", context = " + context,
            null, "unknown_file", "unknown_method", 0
        )
        val callback = this.callback
        if (callback != null) {
            // Checked in order: an existing file at logo_path gives a thumb with logo_file_name
            // and that path; otherwise is_webinar gives the default app logo, then is_period the
            // period logo, and anything else the default logo.
            val thumb = if (handleMap.has(OUTPUT_LOGO_PATH) && !TextUtils.isEmpty(handleMap.getString(OUTPUT_LOGO_PATH))
                && File(handleMap.getString(OUTPUT_LOGO_PATH)).exists()
            ) {
                Thumb(
                    handleMap.getString(OUTPUT_LOGO_FILE_NAME),
                    BaseModuleConfig.appLogoRes,
                    "remote_url",
                    handleMap.getString(OUTPUT_LOGO_PATH)
                )
            } else if (handleMap.has(OUTPUT_IS_WEBINAR) && handleMap.getBoolean(OUTPUT_IS_WEBINAR)) {
                Thumb("logo", BaseModuleConfig.appLogoRes)
            } else if (handleMap.has("is_period") && handleMap.getBoolean("is_period")) {
                Thumb(
                    "logo",
                    R.drawable.wm_app_logo_with_period
                )
            } else {
                Thumb("logo", BaseModuleConfig.appLogoRes)
            }
            val sharingParams = SharingParams(
                handleMap.getString(
                    OUTPUT_SHARE_TITLE
                ),
                handleMap.getString(OUTPUT_SHARE_TEXT),
                handleMap.getString(OUTPUT_SHARE_URL),
                thumb,
                context.packageName,
                context.getString(BaseModuleConfig.appNameRes),
                handleMap.getString(OUTPUT_SHARE_MINIAPP_URL),
                if (handleMap.has(OUTPUT_SHARE_CONTENT)) handleMap.getString(OUTPUT_SHARE_CONTENT) else ""
            ).apply {
                // An empty or missing message falls back to the payload's text entry when present.
                if (message.isEmpty() && handleMap.has("text")) {
                    message = handleMap.getString("text")
                }
            }
            // Read from the payload rather than the field; it drives both the thumb override below
            // and the kind of Sharing created.
            val subType = handleMap.get(SHARE_TRIGGER_SUBTYPE).asInt()

            // sub type 7 uses the mini program thumb
            if (subType == 7) {
                sharingParams.thumb = Thumb("logo", R.drawable.wm_mini_pro_tumb)
            }

            // is_in_meeting counts only when present and its type() is 1; otherwise false is
            // passed as direct.
            val inMeeting = if (handleMap.has(OUTPUT_IS_IN_MEETING) && handleMap.get(OUTPUT_IS_IN_MEETING).type() == 1) {
                handleMap.getBoolean(OUTPUT_IS_IN_MEETING)
            } else {
                false
            }
            callback.onShareResult(
                ShareFactory.createShare(subType, sharingParams),
                inMeeting
            )
            this.callback = null
        } else {
            val content: String = handleMap.get(OUTPUT_SHARE_CONTENT).asString()
            if (content.isNotEmpty()) {
                ClipboardHelper.copyToClipboard(context, content)
                WmToast.makeText(
                    AppContextHolder.Default.context,
                    R.string.wm_dialog_toast_copy_meeting_info_success,
                    0
                ).show()
            }
        }
    }

    /**
     * All handlers get this view model and the constructor's context and are bound once during
     * construction.
     */
    init {
        // bind StateHolder
        bindStateful(
            MeetingStateHandler(
                this,
                context
            )
        )

        // bind PropHandler
        bindProp(
            308793,
            EmailShareHandler(this, context)
        )
        bindProp(303639, ShareToSmsHandler(this, context))
        bindProp(60407, ShareToCalendarHandler(this, context))
        bindProp(404558, NoOpMapHandler())
        bindProp(753498, NoOpMapHandlerTwo())
        bindProp(865138, CloseActivityHandler(context, this))
        bindProp(821403, CalendarPermissionHandler(this, context))
    }
}
