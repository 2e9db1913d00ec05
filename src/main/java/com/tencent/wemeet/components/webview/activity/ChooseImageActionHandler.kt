/*
 * Handles one option of the image-choosing action sheet, choosing camera or album by the index
 * fixed at construction. Before either source opens, it checks the runtime permission that source
 * needs. If the permission is missing, it asks the activity to request it with a localized
 * rationale and a settings hint, and passes a callback that carries the flow on once the user
 * answers. If the permission is already held, the camera path opens the activity's picker and the
 * album path starts image choice for the stored media id.
 */
package com.tencent.wemeet.components.webview.activity

import com.tencent.wemeet.sdk.base.widget.actionsheet.IActionSheet
import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import androidx.core.content.ContextCompat
import com.tencent.wemeet.components.webview.R
import com.tencent.wemeet.sdk.base.widget.actionsheet.ActionSheet
import com.tencent.wemeet.sdk.util.AppNameHelper
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

/**
 * index selects the source, with 0 for camera and 1 for album. mediaId reaches both the album flow
 * and its permission callback.
 */
internal class ChooseImageActionHandler(val index: Int, val activity: UIWebViewActivity, val mediaId: Long) :
    (View?, Int, IActionSheet.ActionSheetItem?) -> Unit {

    override fun invoke(p1: View?, p2: Int, p3: IActionSheet.ActionSheetItem?) {
        onActionSelected(p1, p2, p3)
    }

    /**
     * The branch uses the constructor's index, not the index argument, so the clicked position
     * plays no part. Any index other than 0 or 1 does nothing.
     */
    fun onActionSelected(view: View?, index: Int, item: IActionSheet.ActionSheetItem?) {
        if (this.index == 0) {
            LoggerHolder.log(
                6, LogTag.DEFAULT.name, "ChooseImage select camera",
                null, "unknown_file", "unknown_method", 0
            )
            if (ContextCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.CAMERA
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // The app name fills the placeholder in the rationale string, and the album branch
                // does the same below.
                val appName = AppNameHelper.getAppName(activity)
                val requestTip = activity.getString(R.string.wm_permission_camera_rationale, appName)
                activity.requestPermission(
                    Manifest.permission.CAMERA,
                    requestTip,
                    activity.getString(R.string.wm_permission_camera_settings),
                    BoardPermissionCallback(activity)
                )
            } else {
                activity.showImagePickerFromView()
            }
        } else if (this.index == 1) {
            LoggerHolder.log(
                6, LogTag.DEFAULT.name, "ChooseImage select photo",
                null, "unknown_file", "unknown_method", 0
            )
            if (ContextCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                val appName = AppNameHelper.getAppName(activity)
                val requestTip = activity.getString(R.string.wm_permission_storage_rationale, appName)
                activity.requestPermission(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    requestTip,
                    activity.getString(R.string.wm_permission_storage_settings),
                    ImagePermissionCallback(activity, mediaId)
                )
            } else {
                // take pic from album
                UIWebViewActivity.startChooseImage(activity, mediaId.toInt())
            }
        }
    }
}
