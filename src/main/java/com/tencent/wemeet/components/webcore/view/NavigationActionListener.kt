/*
 * After a permission grant, opens an in-meeting settings page chosen by the integer "action" in
 * the given map; values other than 1 and 2 do nothing.
 */
package com.tencent.wemeet.components.webcore.view

import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.remote.webNavigateGlobally
import com.tencent.wemeet.sdk.base.BaseActivity

class NavigationActionListener(
    private val activity: BaseActivity,
    private val actionMap: Variant.Map
) :
    BaseActivity.PermissionCallback {
    override fun onPermissionGranted(isGrantedNow: Boolean) {
        // A grant that reaches a finishing or destroyed activity is dropped.
        if (activity.isFinishing || activity.isDestroyed) return
        val action = actionMap.getInteger("action")
        if (action == 1L) {
            //跳转到美颜设置页面
            activity.webNavigateGlobally("wemeet://page/inmeeting/setting/facebeauty")
        } else if (action == 2L) {
            //跳转到虚拟背景页面
            activity.webNavigateGlobally("wemeet://page/inmeeting/setting/backgroundblur")
        }
    }

}
