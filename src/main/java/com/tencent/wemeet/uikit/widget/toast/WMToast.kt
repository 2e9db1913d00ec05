/*
 * Single entry point for toasts. createToastWithOptions picks DialogToast for an Activity context
 * and ToastWrapper for any other, passing text, duration, loading flag and orientation through
 * unchanged.
 */
package com.tencent.wemeet.uikit.widget.toast

import android.app.Activity
import android.content.Context
import android.widget.LinearLayout
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

/**
 * toast 统一入口，根据传入的 context 是否是 [android.app.Activity] 来分发显示 [android.widget.Toast] 或者 [android.app.Dialog]
 */
interface WMToast {
    fun show()
    companion object Factory {
        // Plain toast: horizontal, with no loading icon, shown for 3000 ms unless durationMs is
        // given.
        fun createToast(context: Context, text: String, durationMs: Long = 3000L): WMToast {
            return createToastWithOptions(context, text, false, LinearLayout.HORIZONTAL, durationMs)
        }

        fun createToastWithOptions(
            context: Context,
            text: String,
            loading: Boolean,
            orientation: Int,
            durationMs: Long
        ): WMToast {
            // Both checks only log; the toast is still created with the given options.
            if (loading && context !is Activity) {
                LoggerHolder.log(
                    1, LogTag.DEFAULT.name, "loading toast should use an activity context to show!", null,
                    "unknown_file", "unknown_method", 0
                )
            }
            // The vertical view always shows a spinning loading icon whatever the loading flag is,
            // and any orientation other than HORIZONTAL selects it.
            if (!loading && orientation == LinearLayout.VERTICAL) {
                LoggerHolder.log(
                    1, LogTag.DEFAULT.name, "vertical toast must has loading state", null,
                    "unknown_file", "unknown_method", 0
                )
            }
            return if (context is Activity) {
                DialogToast(context, text, durationMs, loading, orientation)
            } else {
                ToastWrapper(context, text, durationMs, loading, orientation)
            }
        }
    }
}
