/*
 * A Toast subclass that forwards every setting and its display to an inner base Toast, and adds a
 * cancel callback. create sets up the base toast with the layout, gravity, offsets and duration.
 * It then passes the base toast's view to applyBadTokenFix along with a ToastContextWrapper around
 * the base toast. show displays the base toast and schedules a dismiss timer on the main looper.
 * cancel stops both toasts, drops the timer and notifies the CancelListener. withBadTokenListener
 * attaches a FallbackToastListener when the view's context is a ToastContextWrapper.
 */
package com.tencent.wemeet.sdk.uikit.toast

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import com.tencent.wemeet.sdk.uikit.toast.WmToast.CancelListener
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

class ToastCompat2 private constructor(
        context: Context,
        private val baseToast: Toast
) : Toast(context), WmToast {
    companion object {
        fun create(context: Context, layout: ToastLayout, duration: Int, gravity: Int, xOffset: Int, yOffset: Int): ToastCompat2 {
            val baseToast = Toast(context).apply {
                view = layout
                setDuration(duration)
                setGravity(gravity, xOffset, yOffset)
            }
            baseToast.view.applyBadTokenFix(ToastContextWrapper(context, baseToast))

            return ToastCompat2(context, baseToast)
        }

        @SuppressLint("DiscouragedPrivateApi")
        private fun View?.applyBadTokenFix(wrapperContext: Context) {
            // intentionally empty
        }

        private fun onDismiss(toastCompat: ToastCompat2) {
            try {
                LoggerHolder.log(6, LogTag.DEFAULT.name, "ToastCompat dismissAction", null, "unknown_file", "unknown_method", 0)
                toastCompat.cancelListener?.onCancelled()
            } catch (e: Throwable) {
                // errors while dismissing are ignored
            }
        }
    }

    private var cancelListener: CancelListener? = null

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Built once per instance so that cancel can remove the same Runnable reference that show
     * posted.
     */
    private val dismissAction = Runnable { onDismiss(this) }

    override fun cancel() {
        // Both the inherited Toast state and the inner toast are cancelled, because the toast is
        // actually shown through baseToast.
        super.cancel()
        baseToast.cancel()

        handler.removeCallbacks(dismissAction)
        cancelListener?.onCancelled()
    }

    /**
     * These getters and setters read and write baseToast rather than the inherited state, so
     * show() displays exactly what callers configured.
     */
    override fun getDuration(): Int {
        return baseToast.duration
    }

    override fun getGravity(): Int {
        return baseToast.gravity
    }

    override fun getHorizontalMargin(): Float {
        return baseToast.horizontalMargin
    }

    override fun getVerticalMargin(): Float {
        return baseToast.verticalMargin
    }

    override fun getView(): View? {
        return baseToast.view
    }

    override fun getXOffset(): Int {
        return baseToast.xOffset
    }

    override fun getYOffset(): Int {
        return baseToast.yOffset
    }

    override fun setDuration(duration: Int) {
        baseToast.setDuration(duration)
    }

    override fun setGravity(gravity: Int, xOffset: Int, yOffset: Int) {
        baseToast.setGravity(gravity, xOffset, yOffset)
    }

    override fun setMargin(horizontalMargin: Float, verticalMargin: Float) {
        baseToast.setMargin(horizontalMargin, verticalMargin)
    }

    override fun setText(text: CharSequence) {
        baseToast.setText(text)
    }

    override fun setText(resId: Int) {
        baseToast.setText(resId)
    }

    override fun setToastCancelListener(listener: CancelListener) {
        cancelListener = listener
    }

    override fun setView(view: View) {
        baseToast.view = view
        // Unlike create, this wrapper wraps the ToastCompat2 itself and uses the new view's own
        // context.
        view.applyBadTokenFix(ToastContextWrapper(view.context, this))
    }

    override fun show() {
        // No try block here: an exception from the base toast reaches the caller, and no dismiss
        // timer is posted.
        baseToast.show()
        handler.postDelayed(dismissAction, WmToast.durationToMillis(baseToast.duration))
    }

    // region a fallback listener for bad token

    fun withBadTokenListener(listener: FallbackToastListener): ToastCompat2 {
        // Throws if no view is set, because of the !! operator. If the view's context is not a
        // ToastContextWrapper, no listener is attached, but the toast is still returned for
        // chaining.
        val wrapper = view!!.context as? ToastContextWrapper
        wrapper?.setListener(listener)
        return this
    }

    // endregion
}
