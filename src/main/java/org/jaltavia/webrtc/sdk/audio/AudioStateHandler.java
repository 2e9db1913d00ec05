/*
 * Relays audio record and playback state events from the audio device module to one record
 * callback and one track callback, choosing by the interface each method belongs to. An event is
 * dropped when the matching callback is null. Because the field is read per event, swapping a
 * callback through a setter changes the target from the next event on.
 */
package org.jaltavia.webrtc.sdk.audio;

import com.baijiayun.audio.JavaAudioDeviceModule;

/**
 * 该类将录制和播放状态的回调转发给设置的回调
 */
public class AudioStateHandler implements JavaAudioDeviceModule.AudioRecordStateCallback,
        JavaAudioDeviceModule.AudioTrackStateCallback {

    /**
     * Receives the six record events, including the conflict and silence notices, while
     * trackStateCallback receives the five playback events.
     */
    public JavaAudioDeviceModule.AudioRecordStateCallback recordStateCallback;
    public JavaAudioDeviceModule.AudioTrackStateCallback trackStateCallback;


    /* 录制部分的状态回调函数 */

    @Override
    public void onAudioRecordConflict(int priority) {
        // The priority value is forwarded unchanged, and this class does not interpret it.
        if (recordStateCallback != null) {
            recordStateCallback.onAudioRecordConflict(priority);
        }
    }

    @Override
    public void onAudioRecordDeviceCreated() {
        if (recordStateCallback != null) {
            recordStateCallback.onAudioRecordDeviceCreated();
        }
    }

    @Override
    public void onAudioRecordSilenceCancelled() {
        if (recordStateCallback != null) {
            recordStateCallback.onAudioRecordSilenceCancelled();
        }
    }

    @Override
    public void onAudioRecordSilenced() {
        if (recordStateCallback != null) {
            recordStateCallback.onAudioRecordSilenced();
        }
    }

    @Override
    public void onWebRtcAudioRecordStart() {
        if (recordStateCallback != null) {
            recordStateCallback.onWebRtcAudioRecordStart();
        }
    }

    @Override
    public void onWebRtcAudioRecordStop() {
        if (recordStateCallback != null) {
            recordStateCallback.onWebRtcAudioRecordStop();
        }
    }


    /* 播放部分的状态回调函数 */

    @Override
    public void onWebRtcAudioTrackCreated(int value, String description) {
        // The creation details are handed over untouched, and no state is kept between events
        // here.
        if (trackStateCallback != null) {
            trackStateCallback.onWebRtcAudioTrackCreated(value, description);
        }
    }

    @Override
    public void onWebRtcAudioTrackPaused() {
        if (trackStateCallback != null) {
            trackStateCallback.onWebRtcAudioTrackPaused();
        }
    }

    @Override
    public void onWebRtcAudioTrackResumed() {
        if (trackStateCallback != null) {
            trackStateCallback.onWebRtcAudioTrackResumed();
        }
    }

    @Override
    public void onWebRtcAudioTrackStart() {
        if (trackStateCallback != null) {
            trackStateCallback.onWebRtcAudioTrackStart();
        }
    }

    @Override
    public void onWebRtcAudioTrackStop() {
        if (trackStateCallback != null) {
            trackStateCallback.onWebRtcAudioTrackStop();
        }
    }


    /**
     * Passing null stops record-state forwarding, and no other handler state changes.
     */
    public void setAudioRecordStateCallback(JavaAudioDeviceModule.AudioRecordStateCallback callback) {
        this.recordStateCallback = callback;
    }

    /**
     * Passing null stops playback-state forwarding, and no other handler state changes.
     */
    public void setAudioTrackStateCallback(JavaAudioDeviceModule.AudioTrackStateCallback callback) {
        this.trackStateCallback = callback;

    }
}
