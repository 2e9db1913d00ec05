package com.tencent.wemeet.sdk.uikit.toast

import android.content.Context
import android.view.Gravity
import android.widget.Toast
import androidx.annotation.StringRes

/**
 * A toast of the SDK: shown, cancelled, and telling its [CancelListener] when it goes away,
 * whether cancelled or timed out. The companion builds the plain ones.
 */
interface WmToast {
    fun show()

    fun cancel()

    fun setToastCancelListener(listener: CancelListener)

    /** Told once, when the toast is cancelled or its display time has run out. */
    interface CancelListener {
        fun onCancelled()
    }

    /** A [CancelListener] written with [onCancel]. */
    abstract class CancelCallback : CancelListener {
        abstract fun onCancel()

        override fun onCancelled() = onCancel()
    }

    /** How long a toast from the view model stays; [duration] in ms. */
    class Params(val duration: Long) {
        /** The platform length closest to [duration]. */
        fun getDisplayDuration(): Int =
            if (duration - durationToMillis(Toast.LENGTH_SHORT) > durationToMillis(Toast.LENGTH_LONG) - duration) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
    }

    companion object {
        /** Toast styles: plain text, with the success mark, with the failure mark. */
        const val TYPE_DEFAULT = 1
        const val TYPE_SUCCESS = 2
        const val TYPE_FAIL = 3

        private const val SHORT_MILLIS = 2000L
        private const val LONG_MILLIS = 3500L

        fun getDefaultType(): Int = TYPE_DEFAULT

        fun typeSuccess(): Int = TYPE_SUCCESS

        fun successType(): Int = TYPE_SUCCESS

        fun typeFail(): Int = TYPE_FAIL

        fun failType(): Int = TYPE_FAIL

        /** The style for an icon number the view model sends: 1 success, 2 failure, else plain. */
        fun toastTypeOf(icon: Int): Int = when (icon) {
            1 -> TYPE_SUCCESS
            2 -> TYPE_FAIL
            else -> TYPE_DEFAULT
        }

        /** The time a platform length (LENGTH_SHORT / LENGTH_LONG) stays on screen. */
        fun durationToMillis(duration: Int): Long = if (duration == Toast.LENGTH_LONG) LONG_MILLIS else SHORT_MILLIS

        fun createParams(duration: Long): Params = Params(duration)

        fun makeText(context: Context, text: CharSequence, duration: Int): WmToast =
            SystemToast.create(context, text.toString(), duration)

        fun makeText(context: Context, @StringRes resId: Int, duration: Int = Toast.LENGTH_SHORT): WmToast =
            SystemToast.fromResource(context, resId, duration)

        fun makeText(context: Context, type: Int, text: CharSequence, duration: Int): WmToast =
            SystemToast.create(context, text.toString(), duration, type)

        fun makeToast(context: Context, @StringRes resId: Int, duration: Int): WmToast =
            makeText(context, resId, duration)

        fun makeToast(type: Int, context: Context, content: String, params: Params): WmToast =
            SystemToast.create(context, content, params.getDisplayDuration(), type)

        fun make(context: Context, @StringRes resId: Int, duration: Int): WmToast = makeText(context, resId, duration)

        fun make(context: Context, text: CharSequence, duration: Int): WmToast = makeText(context, text, duration)

        fun show(context: Context, text: CharSequence, duration: Int) {
            makeText(context, text, duration).show()
        }

        fun failedToast(context: Context, @StringRes resId: Int): WmToast =
            makeText(context, TYPE_FAIL, context.getString(resId), Toast.LENGTH_SHORT)
    }
}

/** A plain text toast at the bottom of the screen, as the view model asks with flag bit 1. */
object CustomToast {
    fun make(context: Context, content: String, duration: Int): WmToast =
        SystemToast.create(context, content, duration, WmToast.TYPE_DEFAULT, gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
}

/** A toast while the meeting is in picture-in-picture: small, at the top of the window. */
object PipToast {
    fun make(context: Context, content: String, params: WmToast.Params): WmToast =
        SystemToast.create(context, content, params.getDisplayDuration(), WmToast.TYPE_DEFAULT, gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL)
}
