/*
 * Updates AudioRecordingMonitor.recordingCount whenever the system reports that active recordings
 * changed, using 0 when the list is null.
 */
package com.tencent.wemeet.sdk.media

import android.media.AudioManager
import android.media.AudioRecordingConfiguration

/**
 * 系统录音回调
 */
class RecordingConfigCallback: AudioManager.AudioRecordingCallback(){
    override fun onRecordingConfigChanged(configs: MutableList<AudioRecordingConfiguration>?) {
        // 当录音配置变化时更新数量
        AudioRecordingMonitor.recordingCount = configs?.size ?: 0
    }
}
