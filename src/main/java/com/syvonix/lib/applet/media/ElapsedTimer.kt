/*
 * Gives encoders microseconds elapsed since reset, measured with System.nanoTime; reset must be
 * called before reading.
 */
package com.syvonix.lib.applet.media

/**
 * 计时器
 */
class ElapsedTimer : AudioEncoderHost {

    private var startNanos = -1L

    override fun elapsedMicros(): Long {
        return (System.nanoTime() - startNanos) / 1000
    }

    fun reset() {
        startNanos = System.nanoTime()
    }
}
