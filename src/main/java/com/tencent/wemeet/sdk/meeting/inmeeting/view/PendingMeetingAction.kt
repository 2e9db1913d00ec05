/*
 * Handles the result of a media permission request made for the toolbar view it. On grant, unless
 * needBlock and interactive are both false, it posts a ToolbarPermissionGrantedEvent carrying the
 * permission and the stored action, calls the view model and clears needBlock. On denial it clears
 * needBlock and passes shouldShowRationale to the view model under the same code. The view, params
 * and two fixed codes go to MediaPermissionRequest.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view

import com.tencent.wemeet.ktextensions.isPermissionGranted
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.getActivity
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.event.ToolbarPermissionGrantedEvent
import com.tencent.wemeet.sdk.permissionutils.MediaPermissionRequest
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

import org.greenrobot.eventbus.EventBus

/**
 * description :<等待权限动作>
 */
class PendingMeetingAction(
    private val it: InMeetingToolbarModuleView,
    private val action: Int,
    private val params: Variant.Map
) : MediaPermissionRequest(it, params, 27, 26) {
    override fun onPermissionGranted(permission: String) {
        LoggerHolder.log(
            6, LogTag.DEFAULT.name, "onGranted permission " + permission,
            null, "unknown_file", "unknown_method", 0
        )
        LoggerHolder.log(
            6, LogTag.DEFAULT.name,
            "mRequestingOpenMedia = " + it.needBlock + ", mMediaRoomJoined = " + it.interactive,
            null, "unknown_file", "unknown_method", 0
        )
        // With neither flag set, a grant posts no event and leaves needBlock unchanged.
        if (!it.needBlock && !it.interactive) {
            return
        }
        LoggerHolder.log(
            6, LogTag.DEFAULT.name,
            (
                "onGranted granted=  " +
                    it.getActivity().isPermissionGranted(
                        permission
                    )
                ),
            null, "unknown_file", "unknown_method", 0
        )
        // The event is posted before the view model call and before needBlock is cleared.
        EventBus.getDefault().post(
            ToolbarPermissionGrantedEvent(permission, action)
        )
        it.getViewModel().handle(28)
        it.needBlock = false
    }

    override fun onPermissionDenied(
        permission: String,
        shouldShowRationale: Boolean
    ) {
        LoggerHolder.log(
            6, LogTag.DEFAULT.name, "rationale permission " + permission,
            null, "unknown_file", "unknown_method", 0
        )
        // Cleared on every denial, whatever the flags.
        it.needBlock = false
        it.getViewModel().handle(
            28,
            Variant.CREATOR.ofBoolean(shouldShowRationale)
        )
    }
}
