/*
 * Passes a toast's cancel event to a UIActionListener as action 0 with an empty Variant. With a
 * null listener nothing happens, and nothing is logged.
 */
package com.tencent.wemeet.sdk.util

import com.tencent.wemeet.sdk.appcommon.StatefulViewModel.UIActionListener
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.uikit.toast.WmToast
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

/**
 * 内部包含[onCancel]，对 toast 的取消动作
 */
class ToastCancelListener(private val listener : UIActionListener?) : WmToast.CancelCallback() {

    override fun onCancel() {
        listener?.run  {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "onCancel", null, "unknown_file", "unknown_method", 0)
            onAction(0, Variant.CREATOR.empty())
        }
    }
}
