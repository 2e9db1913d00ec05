/*
 * Forwards pre-meeting operations (joining, quick meetings, views, screen cast, ring invitations)
 * over IPC under TYPE_PRE_MEETING. A PreMeetingMessageHandler is registered with SDKMessageCenter
 * at construction to receive replies and events. The class is open so PreMeetingServiceProxy can
 * extend it. No method checks initialization. Join calls record a "join_meeting_begin" timestamp
 * after sending, and handleRingInvitation queues its MethodCallback in the handler before sending.
 */
package com.tencent.wemeet.tmsdk.proxy

import com.tencent.wemeet.tmsdk.api.PreMeetingServiceCommon
import com.tencent.wemeet.tmsdk.callback.MethodCallback
import com.tencent.wemeet.tmsdk.callback.PreMeetingCallback
import com.tencent.wemeet.tmsdk.data.JoinParams
import com.tencent.wemeet.tmsdk.ipc.Const
import com.tencent.wemeet.tmsdk.ipc.ServiceProxy
import com.tencent.wemeet.tmsdk.messagecenter.PreMeetingMessageHandler
import com.tencent.wemeet.tmsdk.messagecenter.SDKMessageCenter
import com.tencent.wemeet.tmsdk.util.SdkReporter
import com.tencent.wemeet.tmsdk.util.logger.SDKLogUtils

open class PreMeetingServiceCommonProxy : ServiceProxy(Const.ServiceType.TYPE_PRE_MEETING), PreMeetingServiceCommon {
    private val preMeetingMessageCenter = PreMeetingMessageHandler()

    init {
        SDKMessageCenter.registerHandler(Const.ServiceType.TYPE_PRE_MEETING, preMeetingMessageCenter)
    }

    override fun setCallback(callback: PreMeetingCallback?) {
        SDKLogUtils.info { "setCallback: $callback" }
        // Stored locally before SET_PRE_MEETING_CALLBACK is sent, and sent even when callback is
        // null.
        preMeetingMessageCenter.setPreMeetingCallback(callback)
        invokeOneWay(Const.Action.SET_PRE_MEETING_CALLBACK)
    }

    override fun queryMeetingInfo(param: String) {
        invokeOneWay(Const.Action.QUERY_MEETING_INFO, param)
    }

    override fun removeCallback() {
        SDKLogUtils.info { "removeCallback" }
        // Clears only the local reference and sends nothing.
        preMeetingMessageCenter.setPreMeetingCallback(null)
    }

    override fun joinMeeting(joinParams: JoinParams?) {
        if (joinParams == null) {
            // A null parameter throws before anything is sent or recorded.
            throw IllegalArgumentException("join params cannot be null!")
        }
        invokeOneWay(Const.Action.JOIN_MEETING, joinParams)
        SdkReporter.setTimestamp("join_meeting_begin", System.currentTimeMillis())
    }

    override fun joinMeetingByJSON(joinMeetingByJsonStr: String?) {
        if (joinMeetingByJsonStr == null) {
            // A null JSON string is sent as an empty string, and no join timestamp is recorded in
            // that case.
            invokeOneWay(Const.Action.JOIN_MEETING_BY_JSON, "")
            return
        }
        invokeOneWay(Const.Action.JOIN_MEETING_BY_JSON, joinMeetingByJsonStr)
        SdkReporter.setTimestamp("join_meeting_begin", System.currentTimeMillis())
    }

    override fun quickMeeting() {
        invokeOneWay(Const.Action.QUICK_MEETING)
    }

    override fun quickMeetingByJSON(quickMeetingByJSONStr: String?) {
        // Unlike joinMeetingByJSON, a null string is passed through as null.
        invokeOneWay(Const.Action.QUICK_MEETING_BY_JSON, quickMeetingByJSONStr)
    }

    override fun showJoinMeetingView() {
        invokeOneWay(Const.Action.SHOW_JOIN_MEETING_VIEW)
    }

    override fun showMeetingSettingView() {
        invokeOneWay(Const.Action.SHOW_MEETING_SETTING_VIEW)
    }

    override fun showPreMeetingView(vararg style: Int) {
        // The vararg array is handed over as a single IntArray value, not spread into separate
        // arguments.
        invokeOneWay(Const.Action.SHOW_PRE_MEETING_VIEW, style)
    }

    override fun showScheduleMeetingView(meetingType: Int) {
        invokeOneWay(Const.Action.SHOW_SCHEDULE_MEETING_VIEW, meetingType)
    }

    override fun startScreenCast(jsonParam: String) {
        invokeOneWay(Const.Action.START_SCREEN_CAST, jsonParam)
    }

    override fun showScreenCastView() {
        invokeOneWay(Const.Action.SCREEN_CASTING)
    }

    override fun showHistoricalMeetingView() {
        invokeOneWay(Const.Action.SHOW_HISTORY_MEETING)
    }

    override fun showMeetingDetailView(meetingId: String, currentSubMeetingId: String) {
        // Delegates to the inherited implementation; only the four-argument overload sends
        // SHOW_MEETING_DETAIL itself.
        super.showMeetingDetailView(meetingId, currentSubMeetingId)
    }

    override fun showMeetingDetailView(meetingId: String, currentSubMeetingId: String, startTime: String) {
        super.showMeetingDetailView(meetingId, currentSubMeetingId, startTime)
    }

    override fun showMeetingDetailView(meetingId: String, currentSubMeetingId: String, startTime: String, isHistory: Boolean) {
        invokeOneWay(Const.Action.SHOW_MEETING_DETAIL, meetingId, currentSubMeetingId, startTime, isHistory)
    }

    override fun enableAddressBookCallback(enable: Boolean, show: Boolean) {
        invokeOneWay(Const.Action.SET_ADDRESS_BOOK_CALLBACK, enable, show)
    }

    override fun enableRingInvitationView(enable: Boolean) {
        invokeOneWay(Const.Action.ENABLE_RING_INVITATION_VIEW, enable)
    }

    override fun handleRingInvitation(accept: Boolean, inviteId: String, complete: MethodCallback) {
        // Enqueued under RING_INVITATION_RESULT before the request goes out, so the result message
        // can complete it.
        preMeetingMessageCenter.enqueueMethodCallback(Const.Callback.RING_INVITATION_RESULT, complete)
        invokeOneWay(Const.Action.HANDLE_RING_INVITATION, accept, inviteId)
    }
}
