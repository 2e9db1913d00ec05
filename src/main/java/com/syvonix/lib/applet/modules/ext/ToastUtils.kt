/*
 * Four helpers that each build an Android Toast, show it at once and return it so the caller can
 * cancel it later; they differ only in text versus string resource and in long versus short
 * duration.
 */
package com.syvonix.lib.applet.modules.ext

import android.content.Context
import android.widget.Toast

/**
 * Toast.makeText needs a thread with a Looper, so these are called from the main thread or another
 * Looper thread.
 */
fun showLongToast(context: Context, text: CharSequence): Toast {
    val toast = Toast.makeText(context, text, Toast.LENGTH_LONG)
    toast.show()
    return toast
}

/**
 * An unknown resId makes makeText throw Resources.NotFoundException.
 */
fun showLongToast(context: Context, resId: Int): Toast {
    val toast = Toast.makeText(context, resId, Toast.LENGTH_LONG)
    toast.show()
    return toast
}

fun showShortToast(context: Context, text: CharSequence): Toast {
    val toast = Toast.makeText(context, text, Toast.LENGTH_SHORT)
    toast.show()
    return toast
}

fun showShortToast(context: Context, resId: Int): Toast {
    val toast = Toast.makeText(context, resId, Toast.LENGTH_SHORT)
    toast.show()
    return toast
}
