package com.syvonix.lib.applet.media.audio

import android.media.MediaCodecInfo
import android.media.MediaFormat

/** What the audio encoder records and encodes: sample rate (Hz), channels (1 or 2) and bit rate (bit/s). */
data class AudioConfig(val sampleRate: Int, val channelCount: Int, val bitRate: Int) {

    fun createMediaFormat(mime: String): MediaFormat =
        MediaFormat.createAudioFormat(mime, sampleRate, channelCount).apply {
            setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC)
            setInteger(MediaFormat.KEY_BIT_RATE, bitRate)
        }
}
