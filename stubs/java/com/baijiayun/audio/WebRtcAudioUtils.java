// Stand-in for the live-class SDK's WebRTC audio helpers (its native audio layer is not in the
// tree): names of the platform's audio constants and logs of the audio state.
package com.baijiayun.audio;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.baijiayun.utils.LogUtil;

public class WebRtcAudioUtils {
    public static String audioSourceToString(int source) {
        switch (source) {
            case MediaRecorder.AudioSource.DEFAULT: return "DEFAULT";
            case MediaRecorder.AudioSource.MIC: return "MIC";
            case MediaRecorder.AudioSource.CAMCORDER: return "CAMCORDER";
            case MediaRecorder.AudioSource.VOICE_RECOGNITION: return "VOICE_RECOGNITION";
            case MediaRecorder.AudioSource.VOICE_COMMUNICATION: return "VOICE_COMMUNICATION";
            case MediaRecorder.AudioSource.UNPROCESSED: return "UNPROCESSED";
            default: return "INVALID(" + source + ")";
        }
    }

    public static String audioEncodingToString(int encoding) {
        switch (encoding) {
            case AudioFormat.ENCODING_PCM_8BIT: return "PCM_8BIT";
            case AudioFormat.ENCODING_PCM_16BIT: return "PCM_16BIT";
            case AudioFormat.ENCODING_PCM_FLOAT: return "PCM_FLOAT";
            default: return "INVALID(" + encoding + ")";
        }
    }

    /** The name of an AudioDeviceInfo type. */
    public static String a(int type) {
        switch (type) {
            case AudioDeviceInfo.TYPE_BUILTIN_MIC: return "TYPE_BUILTIN_MIC";
            case AudioDeviceInfo.TYPE_WIRED_HEADSET: return "TYPE_WIRED_HEADSET";
            case AudioDeviceInfo.TYPE_BLUETOOTH_SCO: return "TYPE_BLUETOOTH_SCO";
            case AudioDeviceInfo.TYPE_USB_DEVICE: return "TYPE_USB_DEVICE";
            case AudioDeviceInfo.TYPE_USB_HEADSET: return "TYPE_USB_HEADSET";
            case AudioDeviceInfo.TYPE_TELEPHONY: return "TYPE_TELEPHONY";
            default: return "TYPE_UNKNOWN(" + type + ")";
        }
    }

    /** Logs the audio state: mode, speaker, microphone mute and volumes. */
    public static void e(String tag, Context context, AudioManager audioManager) {
        m(tag, audioManager);
        k(tag, audioManager);
    }

    /** Logs the audio mode, the speakerphone and whether the microphone is muted. */
    public static void m(String tag, AudioManager audioManager) {
        LogUtil.i(tag, "Audio mode: " + audioManager.getMode() + ", speakerphone: " + audioManager.isSpeakerphoneOn()
                + ", mic muted: " + audioManager.isMicrophoneMute());
    }

    /** Logs the voice-call volume. */
    public static void k(String tag, AudioManager audioManager) {
        int stream = AudioManager.STREAM_VOICE_CALL;
        LogUtil.i(tag, "Voice call volume: " + audioManager.getStreamVolume(stream) + "/" + audioManager.getStreamMaxVolume(stream));
    }

    /** Logs the recorder's session, rate, channels and source. */
    public static void n(String tag, AudioRecord record) {
        if (record == null) return;
        LogUtil.i(tag, "AudioRecord: session " + record.getAudioSessionId() + ", " + record.getSampleRate() + " Hz, "
                + record.getChannelCount() + " channels, source " + audioSourceToString(record.getAudioSource()));
    }
}
