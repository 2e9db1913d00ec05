/*
 * Requests media permissions for the waiting room through the shared permission request base, and
 * reports any denial to the waiting room's view model, whatever permission or flag arrives.
 */
package com.tencent.wemeet.module.joinmeeting.view

import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.permissionutils.MediaPermissionRequest

class MediaPermissionCallback(
    private val waitingRoomView: WaitingRoomView,
    params: Variant.Map
) : MediaPermissionRequest(
    waitingRoomView,
    params,
    1122547059,
    1187276139
) {
    override fun onPermissionDenied(permission: String, denied: Boolean) {
        waitingRoomView.getViewModel().handle(324885244)
    }
}
