package com.syvonix.lib.applet.modules.ext

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/** This value as a [T] (a context as the activity it is, ...); throws if it is not one. */
@Suppress("UNCHECKED_CAST")
fun <T> Any?.cast(): T = this as T

/** The activity this context is or wraps; null if it wraps none. */
fun Context.appActivity(): Activity? {
    var context: Context? = this
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    return null
}
