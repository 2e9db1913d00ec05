/*
 * Wraps another PermissionGuide and forwards each call to it. When a permission is denied, it
 * reports the denial to the activity before forwarding, and it supplies default dialog texts.
 */
package com.tencent.wemeet.sdk.base

import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.sdk.permissionutils.PermissionGuide

class PermissionCallbackDecorator(
        private val delegate: PermissionGuide, // 请求权限的信息，以及回调接口
        private val activity: BaseActivity
) : PermissionGuide {

    override fun dismiss() {
        delegate.dismiss()
    }

    override fun onPermissionGranted(permission: String) {
        activity.reportPermissionDenial(permission)
        delegate.onPermissionGranted(permission)
    }

    override fun getText(id: Int): String? {
        // The delegate's text wins. Only when it returns null do ids 0 to 2 fall back to the
        // title, go-to-settings and cancel string resources; every other id stays null.
        return delegate.getText(id) ?: when (id) {
            0 -> activity.getString(R.string.wm_permission_dialog_title)
            1 -> activity.getString(R.string.wm_permission_go_to_setting)
            2 -> activity.getString(R.string.wm_permission_go_to_setting_cancel)
            else -> null
        }
    }

    override fun handleAction(permission: Int) {
        delegate.handleAction(permission)
    }

    override fun onPermissionDenied(permission: String, rationale: Boolean) {
        activity.reportPermissionDenial(permission)
        delegate.onPermissionDenied(permission, rationale)
    }

    override fun getPermission() = delegate.getPermission()

    override fun shouldForceRationale() = delegate.shouldForceRationale()

}
