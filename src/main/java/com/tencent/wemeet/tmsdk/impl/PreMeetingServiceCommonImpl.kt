/*
 * Connects IPC actions to a module-side service addressed by integer call ids, and turns that
 * service's events into IPC callbacks. The init block first registers one bound-reference adapter
 * per action, then looks up the service once and subscribes six events to it. Arguments are packed
 * as a Variant map with snake_case keys, as a single string, int or boolean Variant, or as NULLPTR
 * when a call takes nothing. Event handlers read code and msg from the event map and send them on
 * with a Const.Callback id, plus an extras Bundle where the event carries more.
 */
package com.tencent.wemeet.tmsdk.impl

import android.os.Bundle
import com.tencent.wemeet.module.tmsdk.modules.TmSdkModuleRuntime
import com.tencent.wemeet.sdk.appcommon.Service
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.tmsdk.api.PreMeetingServiceCommon
import com.tencent.wemeet.tmsdk.callback.MethodCallback
import com.tencent.wemeet.tmsdk.callback.PreMeetingCallback
import com.tencent.wemeet.tmsdk.data.JoinParams
import com.tencent.wemeet.tmsdk.ipc.Const
import com.tencent.wemeet.tmsdk.ipc.IpcService

/**
 * Pre-meeting service side: actions arriving over IPC are forwarded to the module's pre-meeting
 * service, and its events go back to the caller as IPC callbacks. Every call is skipped while that
 * service is null.
 */
open class PreMeetingServiceCommonImpl : IpcService(Const.ServiceType.TYPE_PRE_MEETING), PreMeetingServiceCommon {
    private var service: Service? = null

    /**
     * Actions are registered before and apart from the service lookup, so every action is still
     * routed when the service is missing; each one then reaches a null-safe service call that does
     * nothing.
     */
    init {
        registerAction(Const.Action.SHOW_PRE_MEETING_VIEW, ShowPreMeetingViewRef(this))
        registerAction(Const.Action.JOIN_MEETING, JoinMeetingRef(this))
        registerAction(Const.Action.JOIN_MEETING_BY_JSON, JoinMeetingByJSONRef(this))
        registerAction(Const.Action.SCREEN_CASTING, ShowScreenCastViewRef(this))
        registerAction(Const.Action.SHOW_HISTORY_MEETING, ShowHistoricalMeetingViewRef(this))
        registerAction(Const.Action.SHOW_JOIN_MEETING_VIEW, ShowJoinMeetingViewRef(this))
        registerAction(Const.Action.SHOW_SCHEDULE_MEETING_VIEW, ShowScheduleMeetingViewRef(this))
        registerAction(Const.Action.SHOW_MEETING_SETTING_VIEW, ShowMeetingSettingViewRef(this))
        registerAction(Const.Action.QUERY_MEETING_INFO, QueryMeetingInfoRef(this))
        registerAction(Const.Action.QUICK_MEETING, QuickMeetingRef(this))
        registerAction(Const.Action.QUICK_MEETING_BY_JSON, QuickMeetingByJSONRef(this))
        registerAction(Const.Action.SET_ADDRESS_BOOK_CALLBACK, EnableAddressBookCallbackRef(this))
        registerAction(Const.Action.START_SCREEN_CAST, StartScreenCastRef(this))
        registerAction(Const.Action.ENABLE_RING_INVITATION_VIEW, EnableRingInvitationViewRef(this))
        registerAction(Const.Action.HANDLE_RING_INVITATION, RealHandleRingInvitationRef(this))
        registerAction(Const.Action.SHOW_MEETING_DETAIL, ShowMeetingDetailViewRef(this))

        // The service is looked up only here, and the field is private and assigned nowhere else,
        // so a null found at construction stays null for the life of this instance.
        val service = TmSdkModuleRuntime.getService(SERVICE_ID)
        this.service = service
        // When the service is null, none of these subscriptions are made, so no result events ever
        // reach the caller.
        service?.subscribe(EVENT_JOIN_MEETING_RESULT, ::onJoinMeetingResult)
        service?.subscribe(EVENT_SCREEN_CAST_RESULT, ::onScreenCastResult)
        service?.subscribe(EVENT_ACTION_RESULT, ::onActionResult)
        // The address-book and ring-invitation events use callback objects built with this
        // instance instead of method references.
        service?.subscribe(EVENT_ADDRESS_BOOK_RESULT, AddressBookResultCallback(this))
        service?.subscribe(EVENT_RING_INVITATION, RingInvitationEventCallback(this))
        service?.subscribe(EVENT_RING_INVITATION_RESULT, RingInvitationResultCallback(this))
    }

    private fun onJoinMeetingResult(params: Variant.Map) {
        val bundle = Bundle()
        // meeting_code may be absent from the event; the bundle then carries an empty string, so
        // the key is always present for the receiver.
        bundle.putString("meeting_code", if (params.has("meeting_code")) params.getString("meeting_code") else "")
        callback(Const.Callback.JOIN_MEETING_RESULT, params.getInt("code"), params.getString("msg"), bundle)
    }

    private fun onScreenCastResult(params: Variant.Map) {
        // This result carries no extras Bundle, only the code and the message.
        callback(Const.Callback.SCREEN_CAST_RESULT, params.getInt("code"), params.getString("msg"))
    }

    private fun onActionResult(params: Variant.Map) {
        val bundle = Bundle()
        // action_type is copied into the extras, next to the code and message passed as arguments.
        bundle.putInt("action_type", params.getInt("action_type"))
        callback(Const.Callback.ACTION_RESULT, params.getInt("code"), params.getString("msg"), bundle)
    }

    /** Callbacks live in the calling process; the service side only sends IPC callbacks. */
    override fun setCallback(callback: PreMeetingCallback?) {
    }

    override fun removeCallback() {
    }

    override fun quickMeeting() {
        // Unlike the view calls, which pass NULLPTR, this call passes an empty map.
        service?.call(CALL_QUICK_MEETING, Variant.newMap())
    }

    override fun startScreenCast(jsonParam: String) {
        // The JSON text goes to the service as one string Variant and is not parsed on this side.
        service?.call(CALL_START_SCREEN_CAST, Variant.ofString(jsonParam).variant)
    }

    override fun showScreenCastView() {
        service?.call(CALL_SHOW_SCREEN_CAST_VIEW, Variant.NULLPTR)
    }

    override fun quickMeetingByJSON(quickMeetingByJSONStr: String?) {
        // orEmpty turns a null argument into an empty string, so the service always gets a string
        // Variant.
        service?.call(CALL_QUICK_MEETING_BY_JSON, Variant.ofString(quickMeetingByJSONStr.orEmpty()).variant)
    }

    /** A null JoinParams is answered with a join failure and no call reaches the service. */
    override fun joinMeeting(joinParams: JoinParams?) {
        if (joinParams == null) {
            callback(Const.Callback.JOIN_MEETING_RESULT, JOIN_PARAMS_INVALID, "join params should not be null")
            return
        }
        // Each JoinParams field goes under its own key; userDisplayName is sent as nick_name.
        val params = Variant.newMap()
        params["meeting_code"] = joinParams.meetingCode
        params["nick_name"] = joinParams.userDisplayName
        params["password"] = joinParams.password
        params["invite_url"] = joinParams.inviteUrl
        params["meeting_wnd_title"] = joinParams.meetingWndTitle
        params["mic_on"] = joinParams.micOn
        params["camera_on"] = joinParams.cameraOn
        params["speaker_on"] = joinParams.speakerOn
        params["face_beauty_on"] = joinParams.faceBeautyOn
        service?.call(CALL_JOIN_MEETING, params)
    }

    override fun joinMeetingByJSON(joinMeetingByJsonStr: String?) {
        // As in quickMeetingByJSON, null is sent as an empty string.
        service?.call(CALL_JOIN_MEETING_BY_JSON, Variant.ofString(joinMeetingByJsonStr.orEmpty()).variant)
    }

    override fun showMeetingSettingView() {
        service?.call(CALL_SHOW_MEETING_SETTING_VIEW, Variant.NULLPTR)
    }

    override fun showMeetingDetailView(meetingId: String, currentSubMeetingId: String, startTime: String, isHistory: Boolean) {
        val params = Variant.newMap()
        params["meeting_id"] = meetingId
        params["current_sub_meeting_id"] = currentSubMeetingId
        params["start_time"] = startTime
        // The three strings are sent as given, without checks; is_history goes as a boolean.
        params["is_history"] = isHistory
        service?.call(CALL_SHOW_MEETING_DETAIL_VIEW, params)
    }

    override fun showJoinMeetingView() {
        service?.call(CALL_SHOW_JOIN_MEETING_VIEW, Variant.NULLPTR)
    }

    override fun showScheduleMeetingView(meetingType: Int) {
        // meetingType is passed on as an int Variant without range checks.
        service?.call(CALL_SHOW_SCHEDULE_MEETING_VIEW, Variant.ofInt(meetingType).variant)
    }

    override fun showHistoricalMeetingView() {
        service?.call(CALL_SHOW_HISTORICAL_MEETING_VIEW, Variant.NULLPTR)
    }

    override fun queryMeetingInfo(param: String) {
        service?.call(CALL_QUERY_MEETING_INFO, Variant.ofString(param).variant)
    }

    override fun showPreMeetingView(vararg style: Int) {
        // The vararg values are copied into a Variant list in their order; for example,
        // showPreMeetingView(1, 2) sends [1, 2], and no arguments send an empty list, which is
        // still called.
        val styles = Variant.newList()
        for (s in style) {
            styles.add(s)
        }
        service?.call(CALL_SHOW_PRE_MEETING_VIEW, styles.variant)
    }

    override fun enableRingInvitationView(enable: Boolean) {
        service?.call(CALL_ENABLE_RING_INVITATION_VIEW, Variant.ofBoolean(enable).variant)
    }

    /** The completion callback stays in the calling process; the result comes back as an event. */
    override fun handleRingInvitation(accept: Boolean, inviteId: String, complete: MethodCallback) {
        // This funnels into the same method that the HANDLE_RING_INVITATION action reference
        // calls, so the direct path and the IPC path build the same request.
        realHandleRingInvitation(accept, inviteId)
    }

    /**
     * This is public so RealHandleRingInvitationRef can call it with only the two values that
     * cross IPC.
     */
    fun realHandleRingInvitation(accept: Boolean, inviteId: String) {
        val params = Variant.newMap()
        params["accept"] = accept
        params["invite_id"] = inviteId
        service?.call(CALL_HANDLE_RING_INVITATION, params)
    }

    override fun enableAddressBookCallback(enable: Boolean, show: Boolean) {
        // Both flags always go together in one map, even when only one of them changes.
        val params = Variant.newMap()
        params["enable"] = enable
        params["show"] = show
        service?.call(CALL_ENABLE_ADDRESS_BOOK_CALLBACK, params)
    }

    companion object {
        /** Code sent back when a join is asked for without parameters. */
        const val JOIN_PARAMS_INVALID = -1008

        /** The module's pre-meeting service and the calls and events it answers. */
        const val SERVICE_ID = 51137214
        /**
         * Call ids run from 1201000001 to 1201000016 and event ids from 1202000001 to 1202000006;
         * changing a value here changes which call or event of the module service it reaches.
         */
        const val CALL_JOIN_MEETING = 1201000001
        const val CALL_JOIN_MEETING_BY_JSON = 1201000002
        const val CALL_QUICK_MEETING = 1201000003
        const val CALL_QUICK_MEETING_BY_JSON = 1201000004
        const val CALL_START_SCREEN_CAST = 1201000005
        const val CALL_SHOW_SCREEN_CAST_VIEW = 1201000006
        const val CALL_SHOW_MEETING_SETTING_VIEW = 1201000007
        const val CALL_SHOW_MEETING_DETAIL_VIEW = 1201000008
        const val CALL_SHOW_JOIN_MEETING_VIEW = 1201000009
        const val CALL_SHOW_SCHEDULE_MEETING_VIEW = 1201000010
        const val CALL_SHOW_HISTORICAL_MEETING_VIEW = 1201000011
        const val CALL_QUERY_MEETING_INFO = 1201000012
        const val CALL_SHOW_PRE_MEETING_VIEW = 1201000013
        const val CALL_ENABLE_RING_INVITATION_VIEW = 1201000014
        const val CALL_HANDLE_RING_INVITATION = 1201000015
        const val CALL_ENABLE_ADDRESS_BOOK_CALLBACK = 1201000016
        const val EVENT_JOIN_MEETING_RESULT = 1202000001
        const val EVENT_SCREEN_CAST_RESULT = 1202000002
        const val EVENT_ACTION_RESULT = 1202000003
        const val EVENT_ADDRESS_BOOK_RESULT = 1202000004
        const val EVENT_RING_INVITATION = 1202000005
        const val EVENT_RING_INVITATION_RESULT = 1202000006
    }
}

/** The pre-meeting service base that PreMeetingServiceImpl and the pre-meeting event callbacks name. */
typealias ServiceBase = PreMeetingServiceCommonImpl
