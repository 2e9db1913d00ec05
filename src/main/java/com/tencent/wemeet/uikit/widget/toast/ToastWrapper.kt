/*
 * Shows a toast through the platform Toast with a custom view centred on screen, used for any
 * non-Activity context.
 */
package com.tencent.wemeet.uikit.widget.toast

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.Toast

class ToastWrapper(
    private val context: Context, private val text: String, durationMs: Long, private val loading: Boolean,
    private val orientation: Int
) : WMToast {

    /**
     * Toast only accepts two fixed lengths. Up to 2000 ms maps to LENGTH_SHORT, and anything
     * longer (e.g. the default 3000 ms) maps to LENGTH_LONG. A loading toast is timed the same
     * way.
     */
    private val duration: Int = if (durationMs <= HIDE_DURATION_THRESHOLD_MS) {
        Toast.LENGTH_SHORT
    } else {
        Toast.LENGTH_LONG
    }
    private val toast: Toast = Toast(context)

    init {
        val toastView = when (orientation) {
            LinearLayout.HORIZONTAL -> WMHorizontalToastView(context, text, loading)
            else -> WMVerticalToastView(context, text)
        }

        toast.view = toastView
        toast.duration = duration
        toast.setGravity(Gravity.CENTER, 0, 0)
    }

    override fun show() {
        toast.show()
    }

    companion object {
        const val HIDE_DURATION_THRESHOLD_MS = 2000L
    }
}
