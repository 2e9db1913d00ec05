package com.tencent.wemeet.sdk.base.ext

import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.base.b.MVVMViewHelper

/** The view's activity as a BaseActivity (throws when it is another kind). */
fun MVVMView<*>.requireBaseActivity(): BaseActivity = MVVMViewHelper.getBaseActivity(this)

/** Asks for one permission, with the rationale and settings texts shown on the way. */
fun BaseActivity.requestPermission(permission: String, rationale: String, settings: String, callback: BaseActivity.PermissionCallback) =
    requestPermissions3(permission, "", settings, rationale, "", "", false, callback)

/** As above; onGranted runs once it is granted. */
fun BaseActivity.requestPermission(permission: String, rationale: String, settings: String, onGranted: () -> Unit) =
    requestPermission(permission, rationale, settings, object : BaseActivity.PermissionCallback {
        override fun onPermissionGranted(isGrantedNow: Boolean) = onGranted()
    })
