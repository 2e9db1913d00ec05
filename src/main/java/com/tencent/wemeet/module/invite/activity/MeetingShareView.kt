/*
 * Opens a share sheet chosen by the integer "share_from" in the launching intent's extras, once
 * the view model attaches. Each code maps to a MeetingInfoSheet variant, a summary or schedule
 * sheet, or a JsShareTool share. A missing or non-integer code becomes -1, which tries the live
 * sheet and finishes the activity if that does not apply. Any other unlisted code is logged and
 * also finishes the activity. Some branches pass the received code to the sheet, while others pass
 * a fixed one.
 */
package com.tencent.wemeet.module.invite.activity

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout

import com.tencent.wemeet.module.invite.R
import com.tencent.wemeet.module.invite.factory.JsShareTool
import com.tencent.wemeet.module.invite.view.MeetingInfoSheet
import com.tencent.wemeet.module.invite.view.MeetingSummarySharingActionSheet
import com.tencent.wemeet.module.invite.view.ScheduleShareActionSheet
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.activity
import com.tencent.wemeet.sdk.appcommon.toMap
import com.tencent.wemeet.sdk.appcommon.toVariant
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

@WemeetModule(name = "invite")
class MeetingShareView(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs), MVVMView<StatefulViewModel> {
    companion object {
        /**
         * Sentinel for a share_from that is absent or not an integer. It routes to showLiveSheet.
         */
        private val unknownShareFrom = -1
    }

    override fun onViewModelAttached(vm: StatefulViewModel) {
        super.onViewModelAttached(vm)
        // When the intent has no extras, item is null and no sheet opens.
        val extras = activity.intent.extras
        val item: Variant.Map? = extras?.toVariant()
        item?.let {
            // variant type 3 holds an integer value
            val shareFrom = if (item.get("share_from").type() == 3) item.get("share_from").asInteger().toInt() else unknownShareFrom
            LoggerHolder.log(
                6,
                LogTag.DEFAULT.name,
                "share from is $shareFrom",
                null,
                "unknown_file",
                "unknown_method",
                0
            )
            // As a worked example, code 1 calls showMeetingSheet with 3, while code 18 calls the
            // same method with 18. Codes 12 and 13 ignore the item and differ only in the title
            // string.
            when (shareFrom) {
                0 -> showTitledSheet(item)
                // These branches expect "meeting_item" to hold a map.
                1 -> showMeetingSheet(item.get("meeting_item").asMap(), 3)
                4 -> showInviteSheet(item)
                7 -> showSummarySharingSheet(item)
                12 -> showShareTextSheet(resources.getString(R.string.wm_invite_member_share_to), 2)
                13 -> showShareTextSheet(resources.getString(R.string.wm_invite_member_share_to_select), 2)
                14 -> showDirectShareSheet(item, shareFrom)
                15 -> showDirectInviteSheet(item, shareFrom)
                16 -> showReceiversSheet(item, shareFrom)
                17 -> showMeetingItemSheet(item.get("meeting_item").asMap(), shareFrom)
                18 -> showMeetingSheet(item.get("meeting_item").asMap(), shareFrom)
                20 -> showLiveMeetingSheet(item.get("meeting_item").asMap(), 4)
                // An absent share_from lands here.
                unknownShareFrom -> {
                    if (!showLiveSheet(item)) {
                        LoggerHolder.log(
                            6,
                            LogTag.DEFAULT.name,
                            "ignore this case",
                            null,
                            "unknown_file",
                            "unknown_method",
                            0
                        )
                        activity.finish()
                    }
                }
                else -> {
                    // Any integer code not listed above.
                    LoggerHolder.log(
                        1,
                        LogTag.DEFAULT.name,
                        "invalid open share board type",
                        null,
                        "unknown_file",
                        "unknown_method",
                        0
                    )
                    activity.finish()
                }
            }
        }
    }

    private fun showShareTextSheet(text: String, shareFrom: Int) {
        // Orientation comes from the current configuration here, whereas showTitledSheet reads it
        // from the extras.
        val isLandscape = context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        // The sheet is built without a meeting item. shareMeeting runs before the title is set and
        // the sheet is shown.
        MeetingInfoSheet(this, (null), false, isLandscape, shareFrom).apply {
            shareMeeting(context)
            setTitle(text)
            show()
        }
    }

    /**
     * showLiveMeetingSheet, showMeetingItemSheet and showMeetingSheet have the same body and
     * differ only in the shareFrom value their callers pass.
     */
    private fun showLiveMeetingSheet(item: Variant.Map, shareFrom: Int) {
        MeetingInfoSheet(
            this,
            item,
            shareFrom
        ).apply {
            setTitle(context.getString(R.string.wm_invite_member_to_meeting))
            shareMeeting(activity)
            show()
        }
    }

    private fun showMeetingItemSheet(item: Variant.Map, shareFrom: Int) {
        MeetingInfoSheet(
            this,
            item,
            shareFrom
        ).apply {
            setTitle(context.getString(R.string.wm_invite_member_to_meeting))
            shareMeeting(activity)
            show()
        }
    }

    private fun showMeetingSheet(item: Variant.Map, shareFrom: Int) {
        MeetingInfoSheet(
            this,
            item,
            shareFrom
        ).apply {
            setTitle(context.getString(R.string.wm_invite_member_to_meeting))
            shareMeeting(activity)
            show()
        }
    }

    /**
     * Ends with copyMeetingInfo rather than show.
     */
    private fun showDirectShareSheet(item: Variant.Map, shareFrom: Int) {
        MeetingInfoSheet(
            this,
            item,
            shareFrom
        ).apply {
            setTitle(context.getString(R.string.wm_invite_member_to_meeting))
            shareMeeting(activity)
            copyMeetingInfo()
        }
    }

    /**
     * Ends with sendMeetingInfo rather than show.
     */
    private fun showDirectInviteSheet(item: Variant.Map, shareFrom: Int) {
        MeetingInfoSheet(
            this,
            item,
            shareFrom
        ).apply {
            setTitle(context.getString(R.string.wm_invite_member_to_meeting))
            shareMeeting(activity)
            sendMeetingInfo()
        }
    }

    override val viewModelType: Int get() {
        return 631894431
    }

    /**
     * The sheet gets a fixed code of 2 even though this branch is reached with share_from 7.
     */
    private fun showSummarySharingSheet(item: Variant.Map) {
        MeetingSummarySharingActionSheet(
            this,
            item,
            2
        ).apply {
            showShareOptions()
            setTitle(resources.getString(R.string.wm_invite_member_share_to))
            show()
        }
    }

    private fun showReceiversSheet(item: Variant.Map, shareFrom: Int) {
        // Each element of "receivers" is read with asString into a String array. Only the
        // constructor is called, with no show call here.
        val receivers = item.get("receivers").asList().asIterable().map { it.asString() }.toTypedArray()
        ScheduleShareActionSheet(
            this,
            item,
            receivers,
            shareFrom
        )
    }

    private fun showInviteSheet(item: Variant.Map) {
        // Returns without sharing when the host is not an AppCompatActivity.
        val activity = this.activity as? AppCompatActivity ?: return
        // The Variant map goes through a Bundle to a plain Map for JsShareTool. "callId" and
        // "callback" default to an empty string when absent and must be Strings when present, or
        // the cast throws.
        val shareParams = item.toBundle().toMap()
        val callId = if (shareParams.containsKey("callId")) {
            shareParams["callId"] as String
        } else ""
        val callback = if (shareParams.containsKey("callback")) {
            shareParams["callback"] as String
        } else ""
        JsShareTool(activity).withListener(
            ShareResultHandler(callId, callback, activity, this)
        ).handleShare(
            shareParams
        )
    }

    /**
     * Returns true only when "live_item" is a map and "presentation_type" is 1. A false result
     * makes the caller finish the activity.
     */
    private fun showLiveSheet(item: Variant.Map): Boolean {
        // variant type 7 holds a map value
        if (item.get("live_item").type() == 7 &&
            item.get("presentation_type").asInt() == 1
        ) {
            val liveItem = item.get("live_item").asMap()
            // The landscape flag is read from inside live_item, not from the top-level extras.
            val isLandScreen = liveItem.get("is_land_screen").asBoolean()
            MeetingInfoSheet(
                this,
                liveItem,
                false,
                isLandScreen,
                true
            ).apply {
                show()
            }
            return true
        }
        return false
    }

    private fun showTitledSheet(item: Variant.Map) {
        val title = item.get("title").asString()
        // This branch is reached only when share_from is 0, so shareFrom is 0 here.
        val shareFrom = item.get("share_from").asInt()
        val isLandscape = item.get("is_land").asBoolean()
        val isCenterStyle = item.get("is_center").asBoolean()
        val meetingItem = item.get("meeting_item").asMap()

        MeetingInfoSheet(
            this,
            meetingItem,
            isCenterStyle,
            isLandscape,
            shareFrom
        ).apply {
            // This sheet uses showMeetingSheet where the others use shareMeeting.
            showMeetingSheet(context)
            setTitle(title)
            show()
        }
    }
}
