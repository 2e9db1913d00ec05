/*
 * Connects the in-meeting IPC service to a meeting Service obtained from TmSdkModuleRuntime. The
 * constructor registers action handlers with the IpcService base, looks up the meeting service and
 * subscribes event handlers to it. Public methods become meetingService.call requests keyed by
 * numeric ids. The subscribed handlers turn incoming Variant.Map events into callback invocations
 * that carry a Const.Callback type, a result code, a message and, for some, a Bundle. All traffic
 * goes through the one nullable meetingService field.
 */
package com.tencent.wemeet.tmsdk.impl

import android.os.Bundle
import com.tencent.wemeet.module.tmsdk.modules.TmSdkModuleRuntime
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.appcommon.Service
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.meeting.inmeeting.view.pip.FloatingViewManager
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.tmsdk.api.InMeetingService
import com.tencent.wemeet.tmsdk.callback.InMeetingCallback
import com.tencent.wemeet.tmsdk.callback.MethodCallback
import com.tencent.wemeet.tmsdk.ipc.Const
import com.tencent.wemeet.tmsdk.ipc.IpcService
import org.json.JSONObject

class InMeetingServiceImpl : IpcService(Const.ServiceType.TYPE_IN_MEETING), InMeetingService {

    /**
     * Assigned once in init. When it is null, every ?.call and ?.subscribe below is skipped
     * silently, so requests are dropped and getters return their preset Variant value.
     */
    private var meetingService: Service? = null

    /**
     * meetingService must be assigned before the subscriptions, because each subscribe is
     * null-safe and would be skipped if it ran earlier. subscribePipVisibility runs last for the
     * same reason. Each Ref and handler receives this instance so that its results reach this
     * service's callback.
     */
    init {
        registerAction(Const.Action.LEAVE_MEETING, LeaveMeetingRef(this))
        registerAction(Const.Action.ENABLE_INVITE_CALLBACK, EnableInviteCallbackRef(this))
        registerAction(Const.Action.ENABLE_CUSTOM_ORG_INFO, EnableCustomOrgInfoRef(this))
        registerAction(Const.Action.ENABLE_INVITE_USER_CALLBACK, EnableInviteUsersCallbackRef(this))
        registerAction(Const.Action.ENABLE_MEETING_INFO_CALLBACK, EnableMeetingInfoCallbackRef(this))
        registerAction(Const.Action.SWITCH_PIP_MODE, SwitchPipModelRef(this))
        registerAction(Const.Action.GET_INMEETING_STATUS, CurrentMeetingInfoRef(this))
        registerAction(Const.Action.SET_ORG_INFO, SetCustomOrgInfoRef(this))
        registerAction(Const.Action.SWITCH_CAPTION, RealSwitchCaptionRef(this))
        registerAction(Const.Action.UPDATE_CAPTION_SETTINGS, RealUpdateCaptionSettingsRef(this))
        registerAction(Const.Action.GET_SCREEN_SHARE_INFO, ScreenShareInfoRef(this))
        meetingService = TmSdkModuleRuntime.getService(586557569)
        meetingService?.subscribe(588236650, LeaveMeetingResultCallback(this))
        meetingService?.subscribe(616183464, InviteCallbackHandler(this))
        meetingService?.subscribe(588108532, MeetingInfoCallbackHandler(this))
        meetingService?.subscribe(460491315, SwitchPipResultCallback(this))
        meetingService?.subscribe(668589973, MeetingOrgInfoCallback(this))
        meetingService?.subscribe(387085897, InviteUsersCallback(this))
        meetingService?.subscribe(941337770, ActionResultCallback(this))
        // These lambdas forward to private companion functions and pass this instance explicitly,
        // because the companion has no instance of its own.
        meetingService?.subscribe(858580667) { onPipModeChanged(this, it) }
        meetingService?.subscribe(649622529) { onSwitchCaption(this, it) }
        meetingService?.subscribe(1097193095) { onUpdateCaptionSettings(this, it) }
        meetingService?.subscribe(172680516) { onCaptionSwitchChanged(this, it) }
        meetingService?.subscribe(142674447) { onCaptionSettingChanged(this, it) }
        subscribePipVisibility()
    }
    override fun setCustomOrgInfo(jsonParam: String) {
        meetingService?.call(1120883066, Variant.ofString(jsonParam).variant)
    }

    /**
     * Sends an empty map as the request and a string Variant as the out-parameter that the call
     * fills in. If meetingService is null, the string keeps its preset value.
     */
    override fun getCurrentMeetingInfo(): String {
        val request = Variant.ofMap()
        val result = Variant.ofString("")
        meetingService?.call(1159140263, request.variant, result.variant)
        return result.asString()
    }

    /**
     * Wraps end_meeting in a map and reads nothing back from this call.
     */
    override fun leaveMeeting(endMeeting: Boolean) {
        meetingService?.call(328861426, Variant.ofMap(mapOf("end_meeting" to endMeeting)).variant)
    }

    override fun removeCallback() {
    }

    override fun setCallback(callback: InMeetingCallback?) {
    }

    override fun switchCaption(open: Boolean, callback: MethodCallback) {
    }

    override fun updateCaptionSettings(jsonSetting: String, callback: MethodCallback) {
    }

    /** Asks the meeting to turn captions on or off; the result comes back as the switch event. */
    fun realSwitchCaption(open: Boolean) {
        meetingService?.call(CALL_SWITCH_CAPTION, Variant.ofMap(mapOf("open" to open)).variant)
    }

    /** Sends the caption settings JSON; the result comes back as the settings event. */
    fun realUpdateCaptionSettings(jsonSetting: String) {
        meetingService?.call(CALL_UPDATE_CAPTION_SETTINGS, Variant.ofString(jsonSetting).variant)
    }

    /**
     * Shares one call id with enableCustomOrgInfo and enableMeetingInfoCallback; the type field (1
     * here, 5 and 2 there) is what tells the three requests apart.
     */
    override fun enableInviteCallback(enable: Boolean, show: Boolean) {
        meetingService?.call(
            474821232,
            Variant.ofMap(mapOf("enable" to enable, "show" to show, "type" to 1)).variant
        )
    }

    /**
     * Uses the same request shape with type 5, but show is always false because this API takes no
     * show flag.
     */
    override fun enableCustomOrgInfo(enable: Boolean) {
        meetingService?.call(
            474821232,
            Variant.ofMap(mapOf("enable" to enable, "show" to false, "type" to 5)).variant
        )
    }

    /**
     * Unlike the other enable methods, this one uses its own call id and puts type 4 in its
     * payload.
     */
    override fun enableInviteUsersCallback(enable: Boolean, show: Boolean) {
        meetingService?.call(
            397298824, Variant.ofMap(
                mapOf(
                    "enable" to enable,
                    "show" to show,
                    "type" to 4
                )
            ).variant
        )
    }

    override fun enableMeetingInfoCallback(enable: Boolean, show: Boolean) {
        meetingService?.call(
            474821232, Variant.ofMap(
                mapOf(
                    "enable" to enable,
                    "show" to show,
                    "type" to 2
                )
            ).variant
        )
    }

    /**
     * Sends Variant.NULLPTR as the request and reads the answer from the out-parameter string.
     */
    override fun getScreenShareInfo(): String {
        val ret = Variant.ofString("")
        meetingService?.call(709396637, Variant.NULLPTR, ret.variant)
        return ret.asString()

    }

    override fun switchPIPModel(isEnterPip: Boolean) {
        meetingService?.call(889111557, Variant.ofBoolean(isEnterPip).variant)
    }

    /**
     * Called only through setCustomOrgInfoRaw. It sends the JSON on a different call id from
     * setCustomOrgInfo.
     */
    private fun sendStringRequest(value: String) {
        meetingService?.call(1185510886, Variant.ofString(value).variant)
    }

    /**
     * Called through setPipModel. It differs from switchPIPModel in the call id it uses.
     */
    private fun sendPipState(state: Boolean) {
        meetingService?.call(271890124, Variant.ofBoolean(state).variant)
    }

    companion object {
        /** Meeting-service calls for the caption switch and caption settings. */
        const val CALL_SWITCH_CAPTION = 649622528
        const val CALL_UPDATE_CAPTION_SETTINGS = 1097193094


        /**
         * Always reports code 0 with an empty message; the event's data string travels in the
         * Bundle under data.
         */
        private fun onPipModeChanged(service: InMeetingServiceImpl, params: Variant.Map) {
            val bundle = Bundle().apply {
                putString("data", params.getString("data"))
            }
            service.callback(
                Const.Callback.ON_PIP_MODE_CHANGED,
                0,
                "",
                bundle
            )
        }

        /**
         * Passes the event's result and msg straight through, with no Bundle.
         */
        private fun onSwitchCaption(service: InMeetingServiceImpl, params: Variant.Map) {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "OnSwitchCaption: $params", null, "unknown_file", "unknown_method", 0)
            service.callback(
                Const.Callback.SWITCH_CAPTION,
                params.getInt("result"),
                params.getString("msg")
            )
        }

        /**
         * If msg is present and holds a map, it is serialised to JSON; for example {size=2}
         * becomes {"size":2}. Otherwise the message falls back to an empty string. The result code
         * is forwarded unchanged in both cases.
         */
        private fun onUpdateCaptionSettings(service: InMeetingServiceImpl, params: Variant.Map) {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "OnUpdateCaptionSettings: $params", null, "unknown_file", "unknown_method", 0)
            var json: String? = null
            if (params.has("msg")) {
                json = params.getMap("msg")?.toJavaMap()?.let {
                    JSONObject(it).toString()
                }
                LoggerHolder.log(6, LogTag.DEFAULT.name, "OnUpdateCaptionSettings: json =  $json", null, "unknown_file", "unknown_method", 0)
            }
            service.callback(
                Const.Callback.UPDATE_CAPTION_SETTINGS,
                params.getInt("result"),
                json ?: ""
            )
        }

        /**
         * Reports code 0 and puts the new switch state in the Bundle as is_open.
         */
        private fun onCaptionSwitchChanged(service: InMeetingServiceImpl, params: Variant.Map) {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "onActionResult: onCaptionSwitchChanged: $params", null, "unknown_file", "unknown_method", 0)
            val bundle = Bundle().apply {
                putBoolean("is_open", params.getBoolean("is_open"))
            }
            service.callback(
                Const.Callback.SWITCH_CAPTION_ACTION_RESULT,
                0,
                "",
                bundle
            )
        }

        /**
         * Serialises the whole event map to JSON and sends it as the message with code 0 and no
         * Bundle.
         */
        private fun onCaptionSettingChanged(service: InMeetingServiceImpl, params: Variant.Map) {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "onActionResult: onCaptionSettingChanged: $params", null, "unknown_file", "unknown_method", 0)
            val json = JSONObject(params.toJavaMap()).toString()
            LoggerHolder.log(6, LogTag.DEFAULT.name, "onActionResult: onCaptionSettingChanged json: $json", null, "unknown_file", "unknown_method", 0)
            service.callback(
                Const.Callback.UPDATE_CAPTION_SETTINGS_ACTION_RESULT,
                0,
                json
            )
        }

        /**
         * These internal helpers let code outside the instance reach the private meetingService
         * field and the private send methods.
         */
        internal fun getService(service: InMeetingServiceImpl): Service? {
            return service.meetingService
        }

        internal fun setCustomOrgInfoRaw(service: InMeetingServiceImpl, json: String) {
            service.sendStringRequest(json)
        }

        internal fun setPipModel(service: InMeetingServiceImpl, state: Boolean) {
            service.sendPipState(state)
        }
    }

    /**
     * Subscribes before making the call, so that an event raised in response to the call already
     * has a handler.
     */
    private fun subscribePipVisibility() {
        meetingService?.subscribe(67802489, ::onPipVisibilityChanged)
        meetingService?.call(178134734, null)
    }

    /**
     * Each visible event shows the floating view with the application context and installs a new
     * PipActionListener bound to this service. Any other value tears the view down through
     * destroy.
     */
    private fun onPipVisibilityChanged(params: Variant.Map) {
        if (params.getBoolean("visible")) {
            FloatingViewManager.showFloatingView(AppContextHolder.appContext)
            FloatingViewManager.setFloatingViewClickListener(PipActionListener(this))
        } else {
            FloatingViewManager.destroy()
        }
    }
}
