/*
 * Plays a looping ringtone while coordinating with Android audio focus. start() asks the
 * MediaOptions policy whether to request focus. When it does, the FocusRequest feeds its result
 * into onAudioFocusChange. A positive value plays the ringtone; anything else re-requests focus or
 * stops playback, as the policy decides. stop() halts playback, abandons focus and clears
 * isStarted so that start() works again.
 */
package com.tencent.wemeet.sdk.media

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.Ringtone
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import androidx.annotation.RequiresApi
import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

class RingtonePlayer(
    context: Context,
    private val ringtone: Ringtone,
    private val playPolicy: MediaOptions
) : AudioManager.OnAudioFocusChangeListener {

    /**
     * Builds the Ringtone from the URI with ringtone usage, the given legacy stream type and
     * looping turned on. Playback begins only through start().
     */
    constructor(
        context: Context,
        uri: Uri,
        playPolicy: MediaOptions = MediaOptions.AlwaysPolicy,
        streamType: Int = AudioManager.STREAM_RING
    ) : this(context, RingtoneManager.getRingtone(context.applicationContext, uri).apply {
        audioAttributes = AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE).setLegacyStreamType(streamType).build()
        isLooping = true
    }, playPolicy)

    private val context = context.applicationContext

    /**
     * Makes repeated start() calls no-ops until stop() resets it.
     */
    private var isStarted = false

    /**
     * Declared after the context property, so it receives the application context. Focus is
     * requested for STREAM_RING with AUDIOFOCUS_GAIN, whatever streamType the secondary
     * constructor was given.
     */
    private val focusRequest = FocusRequest.create(this.context, this, AudioManager.STREAM_RING, AudioManager.AUDIOFOCUS_GAIN)

    override fun onAudioFocusChange(focusChange: Int) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "focusChange = $focusChange", null, "unknown_file", "unknown_method", 0)
        // A real focus gain and the request result AUDIOFOCUS_REQUEST_GRANTED are both positive. A
        // failed request (0) or any loss (negative) falls through.
        if (focusChange > 0) { // 获取到焦点
            ringtone.play()
            return
        }
        // With CountPolicy this uses the same counter as start(). A failed re-request returns here
        // synchronously, so the loop ends only when the policy returns false and the ringtone is
        // stopped.
        if (playPolicy.shouldRequestFocusOnFocusLoss()) {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "request audio focus", null, "unknown_file", "unknown_method", 0)
            focusRequest.requestFocus()
            return
        }
        ringtone.stop()
    }

    fun start() {
        if (isStarted) {
            return
        }
        LoggerHolder.log(6, LogTag.DEFAULT.name, "start", null, "unknown_file", "unknown_method", 0)
        isStarted = true
        // When the policy declines, the ringtone plays without holding focus.
        if (playPolicy.shouldRequestFocusOnStart()) { // 播放之前先请求焦点
            focusRequest.requestFocus()
        } else {
            ringtone.play()
        }
    }

    fun stop() {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "stop", null, "unknown_file", "unknown_method", 0)
        ringtone.stop()
        focusRequest.abandonFocus()
        isStarted = false
    }

    abstract class FocusRequest constructor(context: Context) {

        /**
         * 使用旧版 API 请求音频焦点
         */
        class LegacyFocusRequest(context: Context, private val listener: AudioManager.OnAudioFocusChangeListener, private val streamType: Int, private val durationHint: Int) : FocusRequest(context) {
            override fun requestFocus() {
                // The request result is handed to the listener as if it were a focus change, so a
                // grant (1) starts playback at once.
                listener.onAudioFocusChange(audioManager.requestAudioFocus(listener, streamType, durationHint))
            }

            override fun abandonFocus() {
                audioManager.abandonAudioFocus(listener)
            }
        }

        @RequiresApi(Build.VERSION_CODES.O)
        class OreoFocusRequest(context: Context, private val listener: AudioManager.OnAudioFocusChangeListener, streamType: Int, durationHint: Int) : FocusRequest(context) {

            private val request = AudioFocusRequest.Builder(durationHint)
                .setAcceptsDelayedFocusGain(true)
                .setAudioAttributes(AudioAttributes.Builder().setLegacyStreamType(streamType).build())
                .setOnAudioFocusChangeListener(listener)
                .build()

            override fun requestFocus() {
                val result = audioManager.requestAudioFocus(request)
                // A delayed result is not forwarded, because the request accepts delayed gain. The
                // system later calls the listener itself when focus arrives.
                if (result != AudioManager.AUDIOFOCUS_REQUEST_DELAYED) {
                    listener.onAudioFocusChange(result)
                }
            }

            override fun abandonFocus() {
                audioManager.abandonAudioFocusRequest(request)
            }
        }

        val audioManager: AudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

        companion object {
            fun create(context: Context, listener: AudioManager.OnAudioFocusChangeListener, streamType: Int, durationHint: Int): FocusRequest {
                // Always builds OreoFocusRequest; LegacyFocusRequest is not chosen here.
                return OreoFocusRequest(context, listener, streamType, durationHint)
            }
        }

        abstract fun requestFocus()

        abstract fun abandonFocus()
    }

    companion object {
        fun buildRingUri(context: Context): Uri {
            // Refers to the bundled wm_ring raw resource of the app's own package.
            return Uri.parse("android.resource://${context.packageName}/${R.raw.wm_ring}")
        }
    }
}
