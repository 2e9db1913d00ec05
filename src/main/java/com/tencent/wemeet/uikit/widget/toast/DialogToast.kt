/*
 * Shows a toast as an undimmed, transparent-backed dialog centred over an Activity. The
 * constructor builds the dialog and its content view once. show() displays it and, unless loading,
 * posts dismissTask on the main looper to close it after durationMs. dismiss() removes that task
 * before closing, so no timer fires after an early dismiss.
 */
package com.tencent.wemeet.uikit.widget.toast

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import com.tencent.wemeet.uikit.widget.WMSafeDialog

/**
 * 当传入 context 为 [android.app.Activity] 的时候，用来显示 Toast
 */
class DialogToast(
    private val context: Context, private val text: String, private val durationMs: Long,
    private val loading: Boolean, private val orientation: Int
) : WMToast {
    private val dialog = WMSafeDialog(context)
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Kept as one instance so removeCallbacks in dismiss() can find and cancel the task that
     * show() posted.
     */
    private val dismissTask = Runnable { this.dismiss() }
    private var shown = false

    init {
        dialog.setCanceledOnTouchOutside(false)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val toastView = when (orientation) {
            LinearLayout.HORIZONTAL -> WMHorizontalToastView(dialog.context, text, loading)
            else -> WMVerticalToastView(dialog.context, text)
        }
        val lp = WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
        lp.gravity = Gravity.CENTER
        dialog.setContentView(toastView, lp)
        dialog.setCancelable(false)
        dialog.window?.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    fun dismiss() {
        handler.removeCallbacks(dismissTask)
        dialog.dismiss()
        shown = false
    }

    override fun show() {
        // Throws IllegalStateException if show() is called again before dismiss(). A loading toast
        // has no timer, so only dismiss() resets this flag.
        check(!shown)
        dialog.show()
        if (!loading) {
            handler.postDelayed(dismissTask, durationMs)
        }
        shown = true
    }
}
