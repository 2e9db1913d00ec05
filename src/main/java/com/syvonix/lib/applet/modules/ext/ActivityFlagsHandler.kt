/*
 * A no-argument predicate that is true when the wrapped context is not an Activity.
 */
package com.syvonix.lib.applet.modules.ext

import android.app.Activity
import android.content.Context

class ActivityFlagsHandler(private val context: Context) : () -> Boolean {

    override fun invoke(): Boolean {
        return context !is Activity
    }
}
