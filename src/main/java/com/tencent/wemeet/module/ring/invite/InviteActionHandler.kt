package com.tencent.wemeet.module.ring.invite

import com.tencent.wemeet.module.ring.modules.RingModuleRuntime
import com.tencent.wemeet.sdk.appcommon.Service
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

/**
 * Answers a ring invitation outside the ringing page (the notification's decline action): the answer goes to the
 * pre-meeting service with the same call and fields the SDK's handleRingInvitation sends.
 */
internal object InviteActionHandler {
    private const val SERVICE_PRE_MEETING = 51137214
    private const val CALL_HANDLE_RING_INVITATION = 1201000015

    private var service: Service? = null

    /**
     * Called once the ring module runtime is initialized, when its service provider can be asked.
     */
    fun init() {
        service = RingModuleRuntime.getService(SERVICE_PRE_MEETING)
    }

    fun decline(inviteId: String) {
        val service = service
        // Before init there is no service to answer; the decline is dropped and logged.
        if (service == null) {
            LoggerHolder.log(1, LogTag.DEFAULT.name, "decline before init: $inviteId", null, "unknown_file", "unknown_method", 0)
            return
        }
        LoggerHolder.log(6, LogTag.DEFAULT.name, "decline $inviteId", null, "unknown_file", "unknown_method", 0)
        service.call(CALL_HANDLE_RING_INVITATION, Variant.ofMap("accept" to false, "invite_id" to inviteId))
    }
}
