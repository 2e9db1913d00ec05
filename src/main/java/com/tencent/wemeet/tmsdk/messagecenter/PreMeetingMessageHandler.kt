/*
 * Routes pre-meeting results in two stages. A pending MethodCallback for the callback type is
 * consumed first. Otherwise, the event goes to the registered PreMeetingCallback with values read
 * from the bundle. Missing strings generally become "", and absent ints fall back to the default
 * constants when the bundle itself is null.
 */
package com.tencent.wemeet.tmsdk.messagecenter

import android.os.Bundle
import com.tencent.wemeet.tmsdk.callback.PreMeetingCallback
import com.tencent.wemeet.tmsdk.data.InviteUserType
import com.tencent.wemeet.tmsdk.ipc.Const
import com.tencent.wemeet.tmsdk.util.logger.SDKLogUtils

class PreMeetingMessageHandler : MessageHandler() {
    private var preMeetingCallback: PreMeetingCallback? = null
    fun setPreMeetingCallback(preMeetingCallback: PreMeetingCallback?) {
        this.preMeetingCallback = preMeetingCallback
    }

    override fun handleMessage(callback: Const.Callback, code: Int, message: String?, bundle: Bundle?) {
        SDKLogUtils.debug { "handleMessage: callback=$callback, code=$code, message=$message, bundle=$bundle" }

        // A pending MethodCallback takes precedence; a ring invitation result receives the incoming
        // Bundle, others an empty one.
        removeCallback(callback)?.onMethodCallback(code, message.orEmpty(), when (callback) {
            Const.Callback.RING_INVITATION_RESULT -> bundle ?: Bundle()
            else -> Bundle()
        }) ?: run {
            when (callback) {
                // The meeting code is "" when the bundle or its "meeting_code" entry is missing.
                Const.Callback.JOIN_MEETING_RESULT -> preMeetingCallback?.onJoinMeeting(code, message.orEmpty(), bundle?.getString("meeting_code") ?: "")
                Const.Callback.SCREEN_CAST_RESULT -> preMeetingCallback?.onShowScreenCastResult(code, message ?: "")
                // ACTION_TYPE_DEFAULT applies only to a null bundle; a bundle without
                // "action_type" gives 0.
                Const.Callback.ACTION_RESULT -> preMeetingCallback?.onActionResult(bundle?.getInt("action_type") ?: PreMeetingCallback.ACTION_TYPE_DEFAULT, code, message ?: "")
                // json_data stays nullable and is passed as null when absent.
                Const.Callback.SHOW_ADDRESS_BOOK_RESULT -> preMeetingCallback?.onShowAddressBook(bundle?.getInt("user_type") ?: InviteUserType.InviteTypeUnknown.value, bundle?.getString("json_data"))
                // Both values pass through nullable; ring_state is null only when the bundle is
                // null, because a missing key in a present bundle gives 0.
                Const.Callback.RING_INVITATION_EVENT -> preMeetingCallback?.onRingInvitationEvent(bundle?.getInt("ring_state"), bundle?.getString("ring_info"))
                else -> {}
            }
        }
    }
}
