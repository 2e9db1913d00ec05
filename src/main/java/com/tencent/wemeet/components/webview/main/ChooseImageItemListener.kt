/*
 * Handles a choice in the image-source action sheet. The index fixed at construction selects the
 * camera or album path. Each path checks its runtime permission, then either opens the picker at
 * once or asks for the permission through PermissionHelper, passing strings built from resources
 * and a callback that carries on afterwards.
 */
package com.tencent.wemeet.components.webview.main

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import androidx.core.content.ContextCompat
import com.tencent.wemeet.components.webview.R
import com.tencent.wemeet.sdk.base.PermissionHelper
import com.tencent.wemeet.sdk.base.widget.actionsheet.ActionSheet
import com.tencent.wemeet.sdk.base.widget.actionsheet.IActionSheet
import com.tencent.wemeet.sdk.util.AppNameHelper
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

internal class ChooseImageItemListener(
    private val index: Int,
    private val container: WebViewMainCommonContainer,
    private val requestCode: Long
) : (View?, Int, IActionSheet.ActionSheetItem?) -> Unit {
    // index 0 takes a picture with the camera, index 1 picks one from the album
    override fun invoke(view: View?, position: Int, item: IActionSheet.ActionSheetItem?) {
        // The branch uses the index given at construction, not the position passed in, so any
        // index other than 0 or 1 does nothing.
        if (index == 0) {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "ChooseImage select camera", null, "unknown_file", "unknown_method", 0)
            // If the camera permission is already granted, the picker bridge opens immediately;
            // otherwise the request below goes through PermissionHelper first.
            if (ContextCompat.checkSelfPermission(
                    container.context,
                    Manifest.permission.CAMERA
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                val appName = AppNameHelper.getAppName(container.context)
                // Both strings come from resources, and the rationale has the app name from
                // AppNameHelper filled in.
                val rationale = container.context.getString(R.string.wm_permission_camera_rationale, appName)
                val settingsTitle = container.context.getString(R.string.wm_permission_camera_settings)
                // CameraPermissionCallback gets only the container, so the camera path never
                // passes requestCode along.
                PermissionHelper.from(container).requestPermission(
                    Manifest.permission.CAMERA, rationale, settingsTitle,
                    CameraPermissionCallback(container)
                )
            } else {
                WebViewMainCommonContainer.openImagePickerBridge(container)
            }
        } else if (index == 1) {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "ChooseImage select photo", null, "unknown_file", "unknown_method", 0)
            // The album path is gated on WRITE_EXTERNAL_STORAGE rather than on a read permission.
            if (ContextCompat.checkSelfPermission(
                    container.context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                val appName = AppNameHelper.getAppName(container.context)
                val rationale = container.context.getString(R.string.wm_permission_storage_rationale, appName)
                val settingsTitle = container.context.getString(R.string.wm_permission_storage_settings)
                // Unlike the camera callback, ImagePermissionCallback receives requestCode.
                PermissionHelper.from(container).requestPermission(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, rationale,
                    settingsTitle, ImagePermissionCallback(container, requestCode)
                )
            } else {
                // requestCode is held as a Long and is narrowed with toInt for the static picker
                // call.
                WebViewMainCommonContainer.openImagePickerStatic(container, requestCode.toInt())
            }
        }
    }

}
