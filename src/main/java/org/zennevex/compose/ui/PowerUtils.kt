package org.zennevex.compose.ui

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.WindowManager

/**
 * Keeps the screen on while a video plays.
 */
object PowerUtils {
    /**
     * [release] false keeps the screen of the activity behind [context] awake; true lets it sleep
     * again. A context without an activity is left alone.
     */
    fun power(context: Context, release: Boolean) {
        val window = context.findActivity()?.window ?: return
        if (release) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    private tailrec fun Context.findActivity(): Activity? = when (this) {
        is Activity -> this
        is ContextWrapper -> baseContext.findActivity()
        else -> null
    }
}
