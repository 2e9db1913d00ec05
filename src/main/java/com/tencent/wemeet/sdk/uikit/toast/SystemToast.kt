/*
 * Wraps a platform Toast that shows a ToastLayout view, and adds a cancel callback to it. create
 * builds the layout from the content, style and optional icon, then sets the toast's gravity,
 * offsets and duration; fromResource only resolves a string first. show displays the toast and
 * posts a timer on the main looper for the span WmToast.durationToMillis gives. When the timer
 * fires, or when cancel runs first, the registered CancelListener hears onCancelled. cancel
 * removes the pending timer, so that timer cannot notify the listener again afterwards.
 */
package com.tencent.wemeet.sdk.uikit.toast

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.Toast
import androidx.annotation.StringRes
import com.tencent.wemeet.sdk.uikit.toast.WmToast.CancelListener
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

class SystemToast private constructor(
        context: Context,
        layout: ToastLayout,
        duration: Int,
        gravity: Int,
        xOffset: Int,
        yOffset: Int
) : WmToast {
    companion object {
        /**
         * The string is resolved eagerly and then passed to create, so an unknown resId throws
         * here before any toast is built.
         */
        fun fromResource(context: Context, @StringRes resId: Int, duration: Int = Toast.LENGTH_SHORT, style: Int = 1): WmToast {
            val content = context.getString(resId)
            return create(context, content, duration, style)
        }

        fun create(
                context: Context,
                content: String,
                duration: Int = Toast.LENGTH_SHORT,
                style: Int = 1,
                iconDrawable: Drawable? = null,
                gravity: Int = Gravity.CENTER,
                xOffset: Int = 0,
                yOffset: Int = 0
        ): WmToast {
            val layout = ToastLayout(context, iconDrawable, style)
            layout.setContent(content)
            return SystemToast(context, layout, duration, gravity, xOffset, yOffset)
        }

        /**
         * Runs when the timer fires: logs, then notifies the listener only if one was registered
         * before that moment.
         */
        private fun onDismiss(systemToast: SystemToast) {
            try {
                LoggerHolder.log(6, LogTag.DEFAULT.name, "SystemToast dismissAction", null, "unknown_file", "unknown_method", 0)
                systemToast.cancelListener?.onCancelled()
            } catch (e: Throwable) {
                // errors while dismissing are ignored
            }
        }
    }

    private val toast = Toast(context).apply {
        view = layout
        setDuration(duration)
        setGravity(gravity, xOffset, yOffset)
    }

    private var cancelListener: CancelListener? = null

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Created once per instance so that cancel can remove the exact Runnable that show posted.
     */
    private val dismissAction = Runnable { onDismiss(this) }

    override fun cancel() {
        toast.cancel()
        handler.removeCallbacks(dismissAction)
        cancelListener?.onCancelled()
    }

    override fun setToastCancelListener(listener: CancelListener) {
        this.cancelListener = listener
    }

    override fun show() {
        try {
            toast.show()
            // The timer is posted only after toast.show() returns, so if show throws, nothing is
            // scheduled and the listener is never told.
            handler.postDelayed(dismissAction, WmToast.durationToMillis(toast.duration))
        } catch (e: Throwable) {
            LoggerHolder.log(4, LogTag.DEFAULT.name, null, e, "unknown_file", "unknown_method", 0)
        }
    }
}
