/*
 * Reacts to permission grants for an AllSettingRecyclerView: a granted camera permission makes the
 * view model of the list handle action 927199960 with no arguments, and any other permission is
 * ignored.
 */
package com.tencent.wemeet.module.settings.view

import android.Manifest
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.permissionutils.MediaPermissionRequest

class AllSettingCameraPermissionCallback(
    private val recyclerView: AllSettingRecyclerView,
    private val params: Variant.Map
) : MediaPermissionRequest(recyclerView, params) {

    override fun onPermissionGranted(permission: String) {
        if (permission == Manifest.permission.CAMERA) {
            recyclerView.getViewModel().handle(927199960)
        }
    }
}
