/*
 * Forwards in-meeting operations (leaving, meeting and screen-share info, captions,
 * picture-in-picture, invite and org-info switches) over IPC under TYPE_IN_MEETING. An
 * InMeetingMessageHandler is registered with SDKMessageCenter at construction to receive replies
 * and events. Unlike the common proxy, no method checks initialization. Calls that take a
 * MethodCallback enqueue it in the handler under a Const.Callback key before sending, so the later
 * reply has a callback to complete. The two synchronous getters return formatted error text when
 * the call fails.
 */
package com.tencent.wemeet.tmsdk.proxy

import com.tencent.wemeet.tmsdk.api.InMeetingService
import com.tencent.wemeet.tmsdk.callback.InMeetingCallback
import com.tencent.wemeet.tmsdk.callback.MethodCallback
import com.tencent.wemeet.tmsdk.ipc.Const
import com.tencent.wemeet.tmsdk.ipc.ExceptionFormatter
import com.tencent.wemeet.tmsdk.ipc.ServiceProxy
import com.tencent.wemeet.tmsdk.ipc.SyncCallException
import com.tencent.wemeet.tmsdk.messagecenter.InMeetingMessageHandler
import com.tencent.wemeet.tmsdk.messagecenter.SDKMessageCenter
import com.tencent.wemeet.tmsdk.util.SdkReporter
import com.tencent.wemeet.tmsdk.util.logger.SDKLogUtils

class InMeetingServiceProxy : ServiceProxy(Const.ServiceType.TYPE_IN_MEETING), InMeetingService {
    /**
     * Holds the user's InMeetingCallback and the queued MethodCallbacks that incoming in-meeting
     * messages are dispatched to.
     */
    private val inMeetingMessageCenter = InMeetingMessageHandler()

    init {
        SDKMessageCenter.registerHandler(Const.ServiceType.TYPE_IN_MEETING, inMeetingMessageCenter)
    }

    override fun setCallback(callback: InMeetingCallback?) {
        SDKLogUtils.info { "setCallback: $callback" }
        // The callback is stored locally before SET_IN_MEETING_CALLBACK is sent, and the request
        // is sent even when callback is null.
        inMeetingMessageCenter.setInMeetingCallback(callback)
        invokeOneWay(Const.Action.SET_IN_MEETING_CALLBACK)
    }

    override fun removeCallback() {
        SDKLogUtils.info { "removeCallback" }
        // Only the local reference is cleared; nothing is sent, so the remote side is not told.
        inMeetingMessageCenter.setInMeetingCallback(null)
    }

    override fun leaveMeeting(endMeeting: Boolean) {
        invokeOneWay(Const.Action.LEAVE_MEETING, endMeeting)
        // Records the leave start time with an explicit current timestamp, right after the request
        // is queued.
        SdkReporter.setTimestamp("leave_meeting_begin", System.currentTimeMillis())
    }

    override fun getCurrentMeetingInfo(): String {
        return try {
            invokeSync(Const.Action.GET_INMEETING_STATUS) as String
        } catch (exception: SyncCallException) {
            // On failure the caller gets the formatted exception text instead of meeting info.
            ExceptionFormatter.format(exception)
        }
    }

    override fun getScreenShareInfo(): String {
        return try {
            invokeSync(Const.Action.GET_SCREEN_SHARE_INFO) as String
        } catch (exception: SyncCallException) {
            ExceptionFormatter.format(exception)
        }
    }

    override fun switchCaption(open: Boolean, callback: MethodCallback) {
        // Enqueued before the request is sent so the SWITCH_CAPTION reply can find it.
        inMeetingMessageCenter.enqueueMethodCallback(Const.Callback.SWITCH_CAPTION, callback)
        invokeOneWay(Const.Action.SWITCH_CAPTION, open)
    }

    override fun updateCaptionSettings(jsonSetting: String, callback: MethodCallback) {
        // Same ordering as switchCaption, keyed by UPDATE_CAPTION_SETTINGS.
        inMeetingMessageCenter.enqueueMethodCallback(Const.Callback.UPDATE_CAPTION_SETTINGS, callback)
        invokeOneWay(Const.Action.UPDATE_CAPTION_SETTINGS, jsonSetting)
    }

    override fun switchPIPModel(isEnterPip: Boolean) {
        invokeOneWay(Const.Action.SWITCH_PIP_MODE, isEnterPip)
    }

    override fun enableInviteCallback(enable: Boolean, show: Boolean) {
        // Both flags are sent in this order, enable then show.
        invokeOneWay(Const.Action.ENABLE_INVITE_CALLBACK, enable, show)
    }

    override fun enableInviteUsersCallback(enable: Boolean, show: Boolean) {
        invokeOneWay(Const.Action.ENABLE_INVITE_USER_CALLBACK, enable, show)
    }

    override fun setCustomOrgInfo(jsonParam: String) {
        invokeOneWay(Const.Action.SET_ORG_INFO, jsonParam)
    }

    override fun enableCustomOrgInfo(enable: Boolean) {
        invokeOneWay(Const.Action.ENABLE_CUSTOM_ORG_INFO, enable)
    }

    override fun enableMeetingInfoCallback(enable: Boolean, show: Boolean) {
        invokeOneWay(Const.Action.ENABLE_MEETING_INFO_CALLBACK, enable, show)
    }
}
