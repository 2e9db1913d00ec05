package com.syvonix.lib.applet.media

/**
 * What an audio encoder asks of its owner: the presentation time, in microseconds, of the samples
 * it encodes now.
 */
interface AudioEncoderHost {
    fun elapsedMicros(): Long
}
