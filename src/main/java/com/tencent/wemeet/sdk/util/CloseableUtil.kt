/*
 * Closes a Closeable and prints an IOException's stack trace instead of rethrowing it; other
 * exceptions still propagate.
 */
package com.tencent.wemeet.sdk.util

import java.io.Closeable
import java.io.IOException
import kotlin.jvm.JvmStatic

object CloseableUtil {

    @JvmStatic
    fun closeQuietly(close: Closeable) {
        try {
            close.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }

    }
}
