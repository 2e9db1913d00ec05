/*
 * One shared Handler that posts work to the main looper.
 */
package com.syvonix.lib.applet.modules.ext

import android.os.Handler
import android.os.Looper

internal object MainHandler {
    val handler: Handler = Handler(Looper.getMainLooper())
}
