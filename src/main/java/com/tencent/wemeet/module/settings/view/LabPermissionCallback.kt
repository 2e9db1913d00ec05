/*
 * Permission callback for a LabSettingRecyclerView: when the camera permission is granted, the
 * view model of the list handles the actionId given at construction, and other permissions are
 * ignored.
 */
package com.tencent.wemeet.module.settings.view

import android.Manifest
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.permissionutils.MediaPermissionRequest

class LabPermissionCallback(
    private val recyclerView: LabSettingRecyclerView,
    private val actionId: Int,
    private val params: Variant.Map
) : MediaPermissionRequest(recyclerView, params) {

    override fun onPermissionGranted(permission: String) {
        if (permission == Manifest.permission.CAMERA) {
            recyclerView.getViewModel().handle(actionId)
        }
    }
}
