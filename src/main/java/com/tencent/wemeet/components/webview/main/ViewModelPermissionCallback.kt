/*
 * Once a permission is granted, forwards the stored payload to the container's view model as
 * action 30; only the grant handler is overridden here.
 */
package com.tencent.wemeet.components.webview.main

import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.base.BaseActivity

class ViewModelPermissionCallback(private val container: WebViewMainCommonContainer, private val payload: Variant.Map) : BaseActivity.PermissionCallback {
    override fun onPermissionGranted(isGrantedNow: Boolean) {
        container.getViewModel().handle(30, payload)
    }
}
