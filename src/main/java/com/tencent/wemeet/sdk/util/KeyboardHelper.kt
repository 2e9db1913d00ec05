/*
 * Shows and hides the soft keyboard through InputMethodManager. On a fixed list of device models
 * it toggles window flags around those calls: hideKeyboard adds FLAG_ALT_FOCUSABLE_IM and
 * showKeyboard removes it again. Hide results arrive on a shared receiver that logs them on the
 * main thread.
 */
package com.tencent.wemeet.sdk.util

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.ResultReceiver
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import com.tencent.wemeet.ktextensions.asActivity
import com.tencent.wemeet.ktextensions.contentViewInvisibleHeight
import com.tencent.wemeet.sdk.security.DeviceModel
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

object KeyboardHelper {

    private val resultReceiver: KeyboardResultReceiver
        get() = resultReceiverLazy.value

    /**
     * Created on first use, so the receiver and its main-looper Handler exist only once a hide is
     * requested.
     */
    private val resultReceiverLazy = lazy { KeyboardResultReceiver() }

    /**
     * True when the content view's invisible height reaches the threshold, e.g. 200 or more with
     * the default.
     */
    fun isKeyboardShown(activity: Activity, heightThreshold: Int = 200): Boolean =
        activity.contentViewInvisibleHeight >= heightThreshold

    private fun clearNoLimitFlag(activity: Activity?) {
        if (supportedModels.contains(DeviceModel.getModel()) && activity != null) {
            activity.window?.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        }
    }

    /**
     * Matched exactly against DeviceModel.getModel(); other devices skip every flag change in this
     * object.
     */
    private val supportedModels = arrayListOf(
        "ELE-AL00",
        "VCE-AL00",
        "HLK-AL00",
        "PACM00",
        "ALP-AL00",
        "STK-AL00",
        "PCHM10",
        "GLK-AL00",
        "V1901A",
        "V1818CA",
        "PAR-AL00",
        "YAL-AL00",
        "LYA-AL00",
        "PCAM10",
        "PDSM00"
    )

    private fun setAdjustFlags(activity: Activity?) {
        if (supportedModels.contains(DeviceModel.getModel())) {
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        }
    }

    fun hideKeyboard(activity: Activity): Boolean {
        setAdjustFlags(activity)
        val imm = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        // With no focused view there is no window token to hide from, so false is returned after
        // the flags have already been set.
        val view = activity.currentFocus ?: return false

        return imm.hideSoftInputFromWindow(view.windowToken, 0, resultReceiver)
    }

    fun showKeyboard(view: View) {
        clearNoLimitFlag(view.context.asActivity())
        val imm = view.context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        // The view takes focus before the show request, so the input method has a target.
        view.requestFocus()

        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED)
    }

    fun hideKeyboardFromView(view: View) {
        val imm = view.context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager

        imm.hideSoftInputFromWindow(view.windowToken, 0, resultReceiver)
    }

    class KeyboardResultReceiver : ResultReceiver(Handler(Looper.getMainLooper())) {
        override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
            super.onReceiveResult(resultCode, resultData)

            LoggerHolder.log(6, LogTag.DEFAULT.name, "$resultCode, $resultData", null, "unknown_file", "unknown_method", 0)
        }
    }

}
