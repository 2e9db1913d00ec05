package com.syvonix.lib.applet.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.annotation.StringRes

/**
 * Toasts, and the soft keyboard helpers the runtime calls through the same object: [show] and
 * [showToast] take the system keyboard down (after a confirm, a drag on the accessory bar, a tap on
 * the more button), [hideSoftInput]/[showSoftInput] hide or raise it for a given field.
 */
object ToastUtils {

    @JvmStatic
    fun showShortToast(context: Context, @StringRes resId: Int) {
        Toast.makeText(context.applicationContext, resId, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun showShortToast(context: Context, text: CharSequence) {
        Toast.makeText(context.applicationContext, text, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun showLongToast(context: Context, @StringRes resId: Int) {
        Toast.makeText(context.applicationContext, resId, Toast.LENGTH_LONG).show()
    }

    @JvmStatic
    fun showLongToast(context: Context, text: CharSequence) {
        Toast.makeText(context.applicationContext, text, Toast.LENGTH_LONG).show()
    }

    /** Takes the keyboard down from [activity]'s window (or from [view]'s, when given). */
    @JvmStatic
    @JvmOverloads
    fun show(activity: Activity, view: View? = null) {
        hideSoftInput(activity, view)
    }

    /** Takes the keyboard down from the window of the activity [context] belongs to. */
    @JvmStatic
    fun showToast(context: Context) {
        var c: Context? = context
        while (c is ContextWrapper && c !is Activity) c = c.baseContext
        (c as? Activity)?.let { hideSoftInput(it) }
    }

    @JvmStatic
    @JvmOverloads
    fun hideSoftInput(activity: Activity, view: View? = null) {
        val target = view ?: activity.currentFocus ?: activity.window?.decorView ?: return
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        imm.hideSoftInputFromWindow(target.windowToken, 0)
    }

    @JvmStatic
    fun showSoftInput(view: View) {
        view.requestFocus()
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}
