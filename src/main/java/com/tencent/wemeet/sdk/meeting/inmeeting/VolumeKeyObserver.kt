/*
 * Turns volume key presses and changes to system volume settings into onVolumeUp and onVolumeDown
 * calls on registered listeners. Construction registers the object as a content observer on all
 * system settings and as a key listener on the activity; release clears the listeners and undoes
 * both registrations. Key presses notify only at the edges: up when the stream is already at
 * maximum, down when it is already at minimum. Settings changes compare the current stream's new
 * volume with the last value stored for the changed volume URI.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting

import android.content.Context
import android.database.ContentObserver
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.provider.Settings
import android.view.KeyEvent
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.util.KeyEventListener
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

/**
 * The observer's Handler runs on the activity's main looper, so onChange is delivered on the main
 * thread.
 */
class VolumeKeyObserver(private val activity: BaseActivity) : ContentObserver(Handler(activity.mainLooper)), KeyEventListener {

    /**
     * 音量变化的监听事件
     */
    interface VolumeChangeListener {
        /**
         * Each call gets a fresh map. onVolumeUp receives it empty, and onVolumeDown's map always
         * carries is_previous_volume_minimum.
         */
        fun onVolumeUp(data: Variant.Map)
        fun onVolumeDown(data: Variant.Map)
    }

    private val audioManager = activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    /**
     * Listeners are called in the order they were added; adding the same one twice makes it fire
     * twice.
     */
    private val listeners = mutableListOf<VolumeChangeListener>()
    /**
     * Keyed by the full settings URI string. -1 marks a URI whose volume has not been seen since
     * construction, and only these four URIs are tracked.
     */
    private val lastVolumes = mutableMapOf(
        earpieceVolumeUri to -1,
        speakerVolumeUri to -1,
        headsetVolumeUri to -1,
        bluetoothScoVolumeUri to -1
    )

    init {
        registerObservers()
    }

    /**
     * 注册音量监听
     */
    private fun registerObservers() {
        // notifyForDescendants is true, so changes under any child URI of the system settings
        // reach onChange, not only the four tracked ones.
        activity.contentResolver.registerContentObserver(Settings.System.CONTENT_URI, true, this)
        activity.addKeyEventListener(this)
    }

    //SCO音频流（蓝牙），否则为通话音频流
    private val streamType: Int
        get() = if (audioManager.isBluetoothScoOn) {
            // The getter is evaluated on every access, so turning SCO on or off between two reads
            // changes which stream is queried.
            6
        } else {
            AudioManager.STREAM_VOICE_CALL
        }

    /**
     * 增加一个监听事件
     */
    fun addListener(listener: VolumeChangeListener) {
        listeners.add(listener)
    }

    /**
     * Only the volume up and volume down keys are handled; the event object is used only in log
     * text and may be null.
     */
    override fun onKeyEvent(keyCode: Int, event: KeyEvent?) {
        try {
            when (keyCode) {
                KeyEvent.KEYCODE_VOLUME_UP -> {
                    val data = Variant.ofMap()
                    val currentVolume = audioManager.getStreamVolume(streamType)
                    val maxVolume = audioManager.getStreamMaxVolume(streamType)
                    // Example: with a maximum of 15, a current volume of 15 notifies onVolumeUp,
                    // and 14 notifies nothing.
                    if (currentVolume == maxVolume) {
                        LoggerHolder.log(6, LogTag.DEFAULT.name, "KEYCODE_VOLUME_UP;($event)", null, "unknown_file", "unknown_method", 0)
                        listeners.forEach { it.onVolumeUp(data) }
                    }
                }
                KeyEvent.KEYCODE_VOLUME_DOWN -> {
                    val data = Variant.ofMap()
                    val currentVolume = audioManager.getStreamVolume(streamType)
                    // From Android 9 without SCO, the stream's reported minimum is the test.
                    // Otherwise, on older versions or with SCO, only a volume of 1 matches, so a
                    // volume of 0 sends nothing.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && !audioManager.isBluetoothScoOn) {
                        if (currentVolume == audioManager.getStreamMinVolume(streamType)) {
                            data["is_previous_volume_minimum"] = true
                            LoggerHolder.log(6, LogTag.DEFAULT.name, "KEYCODE_VOLUME_DOWN; is_previous_volume_minimum = true( OS >= Android 9 );($event)", null, "unknown_file", "unknown_method", 0)
                            listeners.forEach { it.onVolumeDown(data) }
                        }
                    } else {
                        //蓝牙 SCO 时音量为 1 即视为最小音量
                        if (currentVolume == 1) {
                            data["is_previous_volume_minimum"] = true
                            LoggerHolder.log(6, LogTag.DEFAULT.name, "KEYCODE_VOLUME_DOWN; currentVolume:$currentVolume; is_previous_volume_minimum = true( OS < Android 9 );($event)", null, "unknown_file", "unknown_method", 0)
                            listeners.forEach { it.onVolumeDown(data) }
                        }
                    }
                }
                else -> {
                    // do nothing
                }
            }
        } catch (e: Exception) {
            // Any failure, including one thrown by a listener, is logged and swallowed, and the
            // remaining listeners for that press are skipped.
            LoggerHolder.log(3, LogTag.DEFAULT.name, e.toString(), null, "unknown_file", "unknown_method", 0)
        }
    }

    /**
     * Only the four tracked URIs are compared; a null uri becomes the string "null" and matches
     * none.
     */
    override fun onChange(selfChange: Boolean, uri: Uri?) {
        super.onChange(selfChange, uri)
        try {
            val uriStr = uri.toString()
            if (lastVolumes.containsKey(uriStr)) {
                val data = Variant.ofMap()
                val currentVolume = audioManager.getStreamVolume(streamType)
                val lastVolume = lastVolumes[uriStr] ?: -1
                // Example: last 5 and current 7 notifies up. Last 5 and current 3 notifies down,
                // with the minimum flag computed. Equal values notify nothing but are still
                // stored.
                if (lastVolume != -1) {
                    if (currentVolume > lastVolume) {
                        LoggerHolder.log(6, LogTag.DEFAULT.name, "volume up", null, "unknown_file", "unknown_method", 0)
                        listeners.forEach { it.onVolumeUp(data) }
                    } else if (currentVolume < lastVolume){
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && !audioManager.isBluetoothScoOn) {
                            val minVolume = audioManager.getStreamMinVolume(streamType)
                            data["is_previous_volume_minimum"] = currentVolume == minVolume
                            LoggerHolder.log(6, LogTag.DEFAULT.name, "volume down; currentVolume:$currentVolume; is_previous_volume_minimum = ${currentVolume == minVolume}; ( OS >= Android 9 )", null, "unknown_file", "unknown_method", 0)
                        } else { //蓝牙
                            data["is_previous_volume_minimum"] = currentVolume == 1
                            LoggerHolder.log(6, LogTag.DEFAULT.name, "volume down; currentVolume:$currentVolume; is_previous_volume_minimum = ${currentVolume == 1}; ( OS < Android 9 )", null, "unknown_file", "unknown_method", 0)
                        }
                        listeners.forEach { it.onVolumeDown(data) }
                    }
                } else {
                    // With no baseline for this URI, only edges are reported: up if the volume is
                    // now at maximum and down if it is now at minimum. Both fire if the volume
                    // meets both tests.
                    if (currentVolume == audioManager.getStreamMaxVolume(streamType)) {
                        LoggerHolder.log(6, LogTag.DEFAULT.name, "volume up max when first change", null, "unknown_file", "unknown_method", 0)
                        listeners.forEach { it.onVolumeUp(data) }
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && !audioManager.isBluetoothScoOn) {
                        if (currentVolume == audioManager.getStreamMinVolume(streamType)) {
                            data["is_previous_volume_minimum"] = true
                            LoggerHolder.log(6, LogTag.DEFAULT.name, "volume down min when first change; is_previous_volume_minimum = true; currentVolume:$currentVolume; ( OS >= Android 9 ) ", null, "unknown_file", "unknown_method", 0)
                            listeners.forEach { it.onVolumeDown(data) }
                        }
                    } else if (currentVolume == 1) { //蓝牙
                        data["is_previous_volume_minimum"] = true
                        LoggerHolder.log(6, LogTag.DEFAULT.name, "volume down when first change; is_previous_volume_minimum = true; currentVolume:$currentVolume; ( OS < Android 9 )", null, "unknown_file", "unknown_method", 0)
                        listeners.forEach { it.onVolumeDown(data) }
                    }
                }
                // Stored even when nothing fired, giving the next change a baseline; the value
                // read from the current stream is saved under whichever URI changed.
                lastVolumes[uriStr] = currentVolume
            } else if (uriStr.contains("volume")) {
                // Other settings whose URI contains "volume" are only logged, with no listener
                // called.
                LoggerHolder.log(6, LogTag.DEFAULT.name, "un know volume uri: $uriStr ", null, "unknown_file", "unknown_method", 0)
            }
        } catch (e: Exception) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, e.toString(), null, "unknown_file", "unknown_method", 0)
        }
    }

    /**
     * 资源的释放处理
     */
    fun release() {
        // Registration happens only in init, so a released instance stays detached and cannot be
        // registered again.
        listeners.clear()
        activity.removeKeyEventListener(this)
        activity.contentResolver.unregisterContentObserver(this)
    }

    companion object {
        /**
         * Each tracked URI is the system settings content URI string with a setting name appended.
         */
        private val earpieceVolumeUri = Settings.System.CONTENT_URI.toString() + "/volume_voice_earpiece"
        private val speakerVolumeUri = Settings.System.CONTENT_URI.toString() + "/volume_voice_speaker"
        private val headsetVolumeUri = Settings.System.CONTENT_URI.toString() + "/volume_voice_headset"
        private val bluetoothScoVolumeUri = Settings.System.CONTENT_URI.toString() + "/volume_bluetooth_sco_bt_sco"
    }
}
