package com.syvonix.lib.applet.utils

import java.io.Closeable
import java.io.IOException

/** Stream helpers. */
object StreamUtil {

    /** Closes each stream that is not null, ignoring a failure to close. */
    @JvmStatic
    fun closeQuietly(vararg closeables: Closeable?) {
        for (closeable in closeables) {
            try {
                closeable?.close()
            } catch (e: IOException) {
                // Nothing more can be done with a stream that fails to close.
            }
        }
    }
}
