/*
 * When the permission is granted, starts the camera with the params captured at construction. This
 * happens only while the activity is not finishing or destroyed, and only once runIfVmReady runs
 * the block.
 */
package com.tencent.wemeet.components.webview.activity

import com.tencent.wemeet.sdk.base.BaseActivity

class CameraPermissionCallback(
    private val activity: UIWebViewActivity,
    private val cameraParams: Map<String, Any>,
) :
    BaseActivity.PermissionCallback {
    override fun onPermissionGranted(isGrantedNow: Boolean) {
        if (activity.isFinishing || activity.isDestroyed) return
        activity.runIfVmReady {
            activity.startCamera(cameraParams)
        }
    }
}
