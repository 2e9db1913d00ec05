/*
 * Routes in-meeting events in two stages. A pending MethodCallback registered for the same
 * callback type is removed and invoked first. Otherwise, the event goes to the InMeetingCallback
 * with fields read from the bundle. Several branches need a non-null bundle and deliver nothing
 * without one, and missing string entries default to "".
 */
package com.tencent.wemeet.tmsdk.messagecenter

import android.os.Bundle
import com.tencent.wemeet.tmsdk.callback.InMeetingCallback
import com.tencent.wemeet.tmsdk.callback.PreMeetingCallback
import com.tencent.wemeet.tmsdk.ipc.Const
import com.tencent.wemeet.tmsdk.util.logger.SDKLogUtils

class InMeetingMessageHandler : MessageHandler() {

    private var inMeetingCallback: InMeetingCallback? = null
    fun setInMeetingCallback(inMeetingCallback: InMeetingCallback?) {
        this.inMeetingCallback = inMeetingCallback
    }

    fun getInMeetingCallback() = inMeetingCallback

    override fun handleMessage(callback: Const.Callback, code: Int, message: String?, bundle: Bundle?) {
        SDKLogUtils.debug { "handleMessage: callback=$callback, code=$code, message=$message, bundle=$bundle" }

        // Every branch of this when builds a new empty Bundle, so the incoming bundle never
        // reaches a pending MethodCallback; the run block is reached when removeCallback finds no
        // pending entry.
        removeCallback(callback)?.onMethodCallback(code, message.orEmpty(), when (callback) {
            Const.Callback.SWITCH_CAPTION -> Bundle()
            Const.Callback.UPDATE_CAPTION_SETTINGS -> Bundle()
            else -> Bundle()
        }) ?: run {
            when (callback) {
                // A null bundle returns without notifying, a missing "info" key gives "", and the
                // second argument is always "".
                Const.Callback.INVITE_CALLBACK -> getInMeetingCallback()?.onInviteMeeting(bundle?.getString("info", "") ?: return, "")
                Const.Callback.MEETING_INFO_CALLBACK -> getInMeetingCallback()?.onShowMeetingInfo(bundle?.getString("info", "") ?: return, "")
                // Needs a bundle but reads nothing from it, passing only code and message.
                Const.Callback.SWITCH_PIP_RESULT -> if (bundle != null) getInMeetingCallback()?.onSwitchPiPResult(code, message ?: "")
                Const.Callback.MEETING_ORG_INFO -> if (bundle != null) getInMeetingCallback()?.onQueryCustomOrgInfo(bundle.getString("json_users") ?: "")
                // ACTION_TYPE_DEFAULT applies only to a null bundle; a bundle without
                // "action_type" gives 0.
                Const.Callback.UNIVERSAL_ACTION_RESULT -> inMeetingCallback?.onActionResult(bundle?.getInt("action_type") ?: PreMeetingCallback.ACTION_TYPE_DEFAULT, code, message ?: "")
                Const.Callback.INVITE_USER_CALLBACK -> if (bundle != null) getInMeetingCallback()?.onInviteUsers(bundle.getString("json_users") ?: "")
                Const.Callback.ON_PIP_MODE_CHANGED -> if (bundle != null) getInMeetingCallback()?.onPipModeChanged(bundle.getString("data") ?: "")
                // A null bundle returns without notifying, and a missing "is_open" key reads as
                // false.
                Const.Callback.SWITCH_CAPTION_ACTION_RESULT -> getInMeetingCallback()?.onCaptionSwitchChanged(bundle?.getBoolean("is_open") ?: return)
                Const.Callback.UPDATE_CAPTION_SETTINGS_ACTION_RESULT -> if (bundle != null) getInMeetingCallback()?.onCaptionSettingChanged(message ?: "")
                // The leave type falls back to 1 both for a null bundle and for a missing "type"
                // key.
                Const.Callback.LEAVE_MEETING_RESULT -> inMeetingCallback?.onLeaveMeeting(bundle?.getInt("type", 1) ?: 1, code, message.orEmpty(), bundle?.getString("meeting_code") ?: "")
                else -> {}
            }
        }
    }
}
