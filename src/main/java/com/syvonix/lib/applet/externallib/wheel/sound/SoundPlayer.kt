/*
 * Plays one short sound from a raw resource through a SoundPool. Obtain an instance with create,
 * call load, set volume, then play; release frees the pool.
 */
package com.syvonix.lib.applet.externallib.wheel.sound

import android.content.Context
import android.media.SoundPool
import androidx.annotation.RawRes
import kotlin.math.max
import kotlin.math.min

/**
 * 音效播放器
 */
class SoundPlayer private constructor() {

    private val soundPool = SoundPool.Builder().build()

    private var soundId = 0

    /**
     * Clamped to 0..1, so 1.5 becomes 1 and -0.2 becomes 0; starting at 0 keeps play silent until
     * set.
     */
    var volume = 0.0f
        set(value) {
            field = min(1f, max(value, 0f))
        }

    fun play() {
        // Stays 0 until load stores an id, so play before load does nothing.
        if (soundId != 0) {
            soundPool.play(soundId, volume, volume, 1, 0, 1f)
        }
    }

    fun release() {
        soundPool.release()
    }

    fun load(context: Context, @RawRes resId: Int) {
        soundId = soundPool.load(context, resId, 1)
    }

    companion object {
        @JvmStatic
        fun create() = SoundPlayer()
    }
}
