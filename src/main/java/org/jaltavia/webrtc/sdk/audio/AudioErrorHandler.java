/*
 * Forwards every record and track error callback from the audio device module to whichever
 * callback is set for that side, and drops the event when none is set. Each method reads its field
 * on every call. The setters can therefore replace or clear a target at any time without
 * registering this handler with the module again.
 */
package org.jaltavia.webrtc.sdk.audio;

import com.baijiayun.audio.JavaAudioDeviceModule;

/**
 * 该类将音频录制和播放的错误回调转发给设置的回调。
 */
public class AudioErrorHandler implements JavaAudioDeviceModule.AudioRecordErrorCallback,
        JavaAudioDeviceModule.AudioTrackErrorCallback {

    /**
     * Receives the track-side events, including onWebRtcAudioTrackRun, which is passed through
     * here although it reports no error.
     */
    public JavaAudioDeviceModule.AudioTrackErrorCallback trackErrorCallback;
    public JavaAudioDeviceModule.AudioRecordErrorCallback recordErrorCallback;

    /**
     * Record-side methods go only to recordErrorCallback, and track-side methods go only to
     * trackErrorCallback.
     */
    @Override
    public void onWebRtcAudioRecordError(String errorMessage) {
        if (recordErrorCallback != null) {
            recordErrorCallback.onWebRtcAudioRecordError(errorMessage);
        }
    }

    /**
     * 音频录制初始化失败时的回调
     */
    @Override
    public void onWebRtcAudioRecordInitError(String errorMessage) {
        if (recordErrorCallback != null) {
            recordErrorCallback.onWebRtcAudioRecordInitError(errorMessage);
        }
    }

    @Override
    public void onWebRtcAudioRecordStartError(JavaAudioDeviceModule.AudioRecordStartErrorCode errorCode, String errorMessage) {
        if (recordErrorCallback != null) {
            recordErrorCallback.onWebRtcAudioRecordStartError(errorCode, errorMessage);
        }
    }

    @Override
    public void onWebRtcAudioTrackError(String errorMessage) {
        if (trackErrorCallback != null) {
            trackErrorCallback.onWebRtcAudioTrackError(errorMessage);
        }
    }

    /**
     * 音频播放初始化失败时的回调
     */
    @Override
    public void onWebRtcAudioTrackInitError(String errorMessage) {
        if (trackErrorCallback != null) {
            trackErrorCallback.onWebRtcAudioTrackInitError(errorMessage);
        }
    }

    @Override
    public void onWebRtcAudioTrackRun() {
        if (trackErrorCallback != null) {
            trackErrorCallback.onWebRtcAudioTrackRun();
        }
    }

    @Override
    public void onWebRtcAudioTrackStartError(JavaAudioDeviceModule.AudioTrackStartErrorCode errorCode, String errorMessage) {
        if (trackErrorCallback != null) {
            trackErrorCallback.onWebRtcAudioTrackStartError(errorCode, errorMessage);
        }
    }

    /**
     * Passing null stops the forwarding of record errors.
     */
    public void setRecordErrorCallback(JavaAudioDeviceModule.AudioRecordErrorCallback callback) {
        this.recordErrorCallback = callback;
    }

    /**
     * Passing null stops the forwarding of track events.
     */
    public void setTrackErrorCallback(JavaAudioDeviceModule.AudioTrackErrorCallback callback) {
        this.trackErrorCallback = callback;
    }
}
