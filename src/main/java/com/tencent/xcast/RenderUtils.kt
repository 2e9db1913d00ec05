/*
 * Exposes native format queries; when the native library is missing, the format helpers log the
 * error and return 0 or false.
 */
package com.tencent.xcast

import androidx.annotation.AnyThread

import kotlin.jvm.JvmStatic

object RenderUtils {
    const val TAG = "RenderUtils"

    val HAS_POST_ON_ANIMATION = true
    /**
     * Queried from native code once, on first read, and cached for later reads.
     */
    val HARDWARE_BUFFER_AVAILABLE: Boolean by lazy { nativeHardwareBufferAvailable() }

    @AnyThread
    fun getFormatPlaneCount(fmt: Int): Int {
        return try {
            nativeFormatPlaneCount(fmt)
        } catch (e: UnsatisfiedLinkError) {
            Log.e(TAG, e.toString())
            // A plane count of 0 therefore also signals that the native call could not be made.
            0
        }
    }

    @JvmStatic
    @AnyThread
    private external fun nativeFormatPlaneCount(fmt: Int): Int

    @AnyThread
    fun isFormatSupported(fmt: Int): Boolean {
        return try {
            nativeFormatSupported(fmt)
        } catch (e: UnsatisfiedLinkError) {
            Log.e(TAG, e.toString())
            false
        }
    }

    @JvmStatic
    @AnyThread
    private external fun nativeFormatSupported(fmt: Int): Boolean

    @JvmStatic
    @AnyThread
    private external fun nativeHardwareBufferAvailable(): Boolean
}
