/*
 * Handles the result of a media permission request for VbgScheduledPreviewView. On a grant, the
 * "action" int from the request map picks which view-model event is sent; a denial only clears the
 * view's cameraOpen flag.
 */
package com.tencent.wemeet.module.mediaprocess.activity

import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.permissionutils.MediaPermissionRequest
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

class VbgScheduledPermissionCallback(
    private val variantMap: Variant.Map,
    val view: VbgScheduledPreviewView
) :
    MediaPermissionRequest(view, variantMap) {
    private val args = variantMap.copy()
    /**
     * Read once at construction, so every later callback branches on this same code.
     */
    private val action = args.getInt("action")

    override fun onPermissionDenied(permission: String, permissionResult: Boolean) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "camera permission $permission", null, "unknown_file", "unknown_method", 0)
        view.cameraOpen = false
    }

    override fun onPermissionGranted(permission: String) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "onGranted permission $permission", null, "unknown_file", "unknown_method", 0)
        // Both known actions send a map with "permission" set to true, each to its own event.
        when (action) {
            251566 -> {
                val v = Variant.CREATOR.newMap().apply {
                    set("permission", true)
                }
                view.viewModel.handle(1210094672, v)
            }
            1093155 -> {
                val v = Variant.CREATOR.newMap().apply {
                    set("permission", true)
                }
                view.viewModel.handle(751403714, v)
            }
            else -> {
                // Any other action toggles the camera and reports the new state: false becomes
                // true, and true is sent.
                view.cameraOpen = !view.cameraOpen
                view.viewModel.handle(
                    1118587234,
                    Variant.CREATOR.ofBoolean(view.cameraOpen)
                )
            }
        }

    }

}
