package com.tencent.wemeet.sdk.util

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import com.tencent.wemeet.ktextensions.observerCache

/**
 * 软键盘相关的清理工具，页面销毁时调用。
 */
object SoftInputUtil {

    /**
     * Detaches the keyboard observer cached for the activity, so its layout listener no longer
     * holds the activity.
     */
    fun removeKeyboardListener(activity: Activity) {
        observerCache[activity]?.onActivityDestroy()
    }

    /**
     * Hides the soft input of the activity's window and drops the focus, so the input method no
     * longer serves a view of this activity.
     */
    fun clearSoftInput(activity: Activity) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        val token = activity.window?.decorView?.windowToken ?: return
        imm.hideSoftInputFromWindow(token, 0)
        activity.currentFocus?.clearFocus()
    }
}
