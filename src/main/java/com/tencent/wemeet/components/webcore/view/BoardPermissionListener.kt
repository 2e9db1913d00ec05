/*
 * Links a permission request to the browser view's board-image save. A grant resumes the save with
 * the map the listener was built with. onPermissionResult instead logs a denial, reports result 1
 * to the view model as event 7, and sends the page a CommonPlugin action with status 0.
 */
package com.tencent.wemeet.components.webcore.view

import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

class BoardPermissionListener(
    private val browserView: CommonBrowserView,
    private val permissionMap: Variant.Map
) :
    BaseActivity.PermissionCallback {
    override fun onPermissionGranted(isGrantedNow: Boolean) {
        // The flag is ignored; any grant continues the save with the original request
        // map.
        browserView.onSaveImgRequested(permissionMap)
    }

    /**
     * Treated as a denial whatever the permission or isGrantedNow says.
     */
    override fun onPermissionResult(permission: String, isGrantedNow: Boolean) {
        LoggerHolder.log(
            3,
            LogTag.DEFAULT.name,
            "save current board permission onDenied",
            null,
            "unknown_file",
            "unknown_method",
            0
        )
        browserView.getViewModel().handle(7,Variant.ofMap("result" to 1))
        browserView.handleExternalAction("CommonPlugin",0x17, Variant.ofMap("status" to 0))
    }
}
