/*
 * Creates a PermissionNotifyView for a BaseActivity and attaches it to the activity's contentView
 * before returning it, so every invoke adds one more view.
 */
package com.tencent.wemeet.sdk.base

import com.tencent.wemeet.sdk.privacy.PermissionNotifyView

internal class BaseActivityPermissionNotifyView2(private val activity: BaseActivity) :
    () -> PermissionNotifyView {
    private fun createPermissionNotifyView(): PermissionNotifyView {
        return PermissionNotifyView(activity).apply {
            activity.contentView.addView(this)
        }
    }

    override fun invoke(): PermissionNotifyView = createPermissionNotifyView()
}
