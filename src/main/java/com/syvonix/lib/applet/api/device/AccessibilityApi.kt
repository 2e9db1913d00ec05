/*
 * Answers checkIsOpenAccessibility by reporting through onSuccess, as {"open": true/false},
 * whether a spoken-feedback screen reader appears active. The result is true only when the
 * accessibility manager is enabled, touch exploration is on and at least one enabled service gives
 * spoken feedback. Any other case, including a missing manager, reports false instead of failing.
 */
package com.syvonix.lib.applet.api.device

import android.accessibilityservice.AccessibilityServiceInfo
import android.content.Context
import android.view.accessibility.AccessibilityManager
import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.modules.log.FLog
import org.json.JSONObject

class AccessibilityApi(context: Context) : BaseApi(context) {

    companion object {
        private const val TAG = "InnerApi"
        private const val CHECK_ACCESSIBILITY = "checkIsOpenAccessibility"
    }

    override fun apis(): Array<String> {
        return arrayOf(
            CHECK_ACCESSIBILITY
        )
    }

    /**
     * Events other than the one listed in apis are ignored without touching the callback.
     */
    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        when (event) {
            CHECK_ACCESSIBILITY -> {
                checkAccessibility(callback)
            }
        }
    }

    private fun checkAccessibility(callback: ICallback) {
        var res = false
        val mAccessibilityManager =
            context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager

        // 判断系统中无障碍服务是否开启
        if (mAccessibilityManager?.isEnabled == true && mAccessibilityManager?.isTouchExplorationEnabled == true) {
            val mAccessibilityServices =
                mAccessibilityManager?.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_SPOKEN)

            // accessibilityServices为空的话，说明还没有开启
            res = (mAccessibilityServices?.isNotEmpty() == true)
        }
        val json = JSONObject().put("open", res)
        FLog.d(TAG, "checkIsOpenAccessibility res : $json")
        callback.onSuccess(json)
    }
}
