/*
 * Tracks how many recordings the system reports as active, seeding the count once and then keeping
 * it current through a registered recording callback.
 */
package com.tencent.wemeet.sdk.media

import android.content.Context
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import com.tencent.wemeet.sdk.app.AppContextHolder

/**
 * 检测系统录音数量
 */
object AudioRecordingMonitor{

    private val audioManager = AppContextHolder.get()
        .getSystemService(Context.AUDIO_SERVICE) as AudioManager

    // 当前正在录音的数量（由onRecordingConfigChanged回调实时更新）
    var recordingCount = audioManager.activeRecordingConfigurations.size

    init{
        // Callbacks are delivered on the main looper.
        audioManager.registerAudioRecordingCallback(
            RecordingConfigCallback(),
            Handler(Looper.getMainLooper())
        )
    }
}
