// Stand-in for the live-class SDK's audio device module (its WebRTC audio layer is native and not
// in the tree): the callback types the room's audio handlers implement, the recorded samples, the
// start error codes, and whether the device offers built-in echo cancelling, gain control and noise suppression;
// a module built with its settings keeps its route, mute and volume state (no sound is recorded or played).
package com.baijiayun.audio;

import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.AutomaticGainControl;
import android.media.audiofx.NoiseSuppressor;

/**
 * The setters only store values and the native pointer is always 0, whereas WebRTC's module passes
 * such settings on to its native audio layer.
 */
public class JavaAudioDeviceModule implements AudioDeviceModule {
    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private final JavaAudioDeviceModule module = new JavaAudioDeviceModule();

        public Builder setAudioSource(int source) { module.audioSource = source; return this; }
        public Builder setOutputSampleRate(int rate) { module.outputSampleRate = rate; return this; }
        public Builder setInputSampleRate(int rate) { module.inputSampleRate = rate; return this; }
        public Builder setSamplesReadyCallback(SamplesReadyCallback c) { module.samplesReadyCallback = c; return this; }
        public Builder setAudioRecordErrorCallback(AudioRecordErrorCallback c) { module.recordErrorCallback = c; return this; }
        public Builder setAudioTrackErrorCallback(AudioTrackErrorCallback c) { module.trackErrorCallback = c; return this; }
        public Builder setAudioTrackStateCallback(AudioTrackStateCallback c) { module.trackStateCallback = c; return this; }
        public Builder setAudioRecordStateCallback(AudioRecordStateCallback c) { module.recordStateCallback = c; return this; }
        public Builder setUseHardwareAcousticEchoCanceler(boolean on) { module.hardwareAec = on; return this; }
        public Builder setUseHardwareNoiseSuppressor(boolean on) { module.hardwareNs = on; return this; }
        public Builder setUseHardwareAutomaticGainControl(boolean on) { module.hardwareAgc = on; return this; }

        /**
         * Each call returns this same module, and setters called afterwards still change it;
         * WebRTC's Builder makes a new module on each createAudioDeviceModule call.
         */
        public AudioDeviceModule createAudioDeviceModule() { return module; }
    }

    /** Told when the sound's route changes. */
    public interface AudioRouteStateCallback {
    }

    public int audioSource, outputSampleRate, inputSampleRate, audioMode, systemVolumeType;
    public int microphoneVolume = 100, speakerVolume = 100;
    public boolean hardwareAec, hardwareNs, hardwareAgc, recordEnabled, recordPreInitialized;
    public boolean legacyAudioTrack, autoAudioFocus, microphoneMute, speakerMute, speakerPhoneOn = true;
    public SamplesReadyCallback samplesReadyCallback;
    public AudioRecordErrorCallback recordErrorCallback;
    public AudioTrackErrorCallback trackErrorCallback;
    public AudioTrackStateCallback trackStateCallback;
    public AudioRecordStateCallback recordStateCallback;
    public AudioRouteStateCallback routeStateCallback;
    public android.media.AudioDeviceInfo preferredInputDevice;
    public AudioRoutingController.AudioRoute route = AudioRoutingController.AudioRoute.Speakerphone;

    public void preInitializeAudioRecord() { recordPreInitialized = true; }
    public void setUseLegacyAudioTrack(boolean on) { legacyAudioTrack = on; }
    public void updateAudioMode(int mode) { audioMode = mode; }
    public void setPreferredInputDevice(android.media.AudioDeviceInfo device) { preferredInputDevice = device; }
    public void enableAutoRequestAudioFocus(boolean on) { autoAudioFocus = on; }

    /**
     * WebRTC's module creates its native module on the first call and returns that pointer, not 0.
     */
    @Override public long getNativeAudioDeviceModulePointer() { return 0; }

    /**
     * Only clears the record flag and tells no callback; WebRTC's release frees the native module.
     */
    @Override public void release() { recordEnabled = false; }

    @Override
    public void setAudioRecordEnable(boolean enable) {
        if (enable == recordEnabled) return;
        recordEnabled = enable;
        if (recordStateCallback != null) {
            if (enable) recordStateCallback.onWebRtcAudioRecordStart(); else recordStateCallback.onWebRtcAudioRecordStop();
        }
    }

    @Override public void setAudioRouteStateCallback(AudioRouteStateCallback c) { routeStateCallback = c; }
    @Override public AudioRoutingController.AudioRoute getCurrentAudioRoute() { return route; }
    @Override public void setAudioRoute(AudioRoutingController.AudioRoute r) { if (r != null) route = r; }
    /**
     * This and setSpeakerMute only store flags; WebRTC's module zeroes the recorded and the played
     * samples.
     */
    @Override public void setMicrophoneMute(boolean mute) { microphoneMute = mute; }
    @Override public int getMicrophoneVolume() { return microphoneVolume; }
    @Override public void setMicrophoneVolume(int volume) { microphoneVolume = volume; }
    @Override public void setSpeakerMute(boolean mute) { speakerMute = mute; }
    @Override public int getSpeakerVolume(boolean isMusicVolume) { return speakerVolume; }
    @Override public void setSpeakerVolume(int volume) { speakerVolume = volume; }
    @Override public void setSystemVolumeType(int type) { systemVolumeType = type; }

    @Override
    public void setSpeakerPhoneOn(boolean on) {
        speakerPhoneOn = on;
        route = on ? AudioRoutingController.AudioRoute.Speakerphone : AudioRoutingController.AudioRoute.Earpiece;
    }


    public enum AudioRecordStartErrorCode {
        AUDIO_RECORD_START_EXCEPTION,
        AUDIO_RECORD_START_STATE_MISMATCH,
    }

    public enum AudioTrackStartErrorCode {
        AUDIO_TRACK_START_EXCEPTION,
        AUDIO_TRACK_START_STATE_MISMATCH,
    }

    public interface AudioRecordErrorCallback {
        void onWebRtcAudioRecordInitError(String errorMessage);

        void onWebRtcAudioRecordStartError(AudioRecordStartErrorCode errorCode, String errorMessage);

        void onWebRtcAudioRecordError(String errorMessage);
    }

    public interface AudioTrackErrorCallback {
        void onWebRtcAudioTrackInitError(String errorMessage);

        void onWebRtcAudioTrackStartError(AudioTrackStartErrorCode errorCode, String errorMessage);

        void onWebRtcAudioTrackError(String errorMessage);

        void onWebRtcAudioTrackRun();
    }

    public interface AudioRecordStateCallback {
        void onWebRtcAudioRecordStart();

        void onWebRtcAudioRecordStop();

        void onAudioRecordConflict(int priority);

        void onAudioRecordDeviceCreated();

        void onAudioRecordSilenced();

        void onAudioRecordSilenceCancelled();
    }

    public interface AudioTrackStateCallback {
        void onWebRtcAudioTrackStart();

        void onWebRtcAudioTrackStop();

        void onWebRtcAudioTrackCreated(int value, String description);

        void onWebRtcAudioTrackPaused();

        void onWebRtcAudioTrackResumed();
    }

    /** A piece of recorded audio: its PCM bytes, their encoding, channel count and sample rate. */
    public static class AudioSamples {
        private final int audioFormat;
        private final int channelCount;
        private final int sampleRate;
        private final byte[] data;

        public AudioSamples(int audioFormat, int channelCount, int sampleRate, byte[] data) {
            this.audioFormat = audioFormat;
            this.channelCount = channelCount;
            this.sampleRate = sampleRate;
            this.data = data;
        }

        public int getAudioFormat() {
            return audioFormat;
        }

        public int getChannelCount() {
            return channelCount;
        }

        public int getSampleRate() {
            return sampleRate;
        }

        public byte[] getData() {
            return data;
        }
    }

    /** Receives each piece of audio the microphone recorded. */
    public interface SamplesReadyCallback {
        void onWebRtcAudioRecordSamplesReady(AudioSamples samples);
    }

    /**
     * This and the noise-suppressor check count any platform effect, including the AOSP software
     * one, whereas WebRTC's checks leave the AOSP implementations out.
     */
    public static boolean isBuiltInAcousticEchoCancelerSupported() {
        return AcousticEchoCanceler.isAvailable();
    }

    public static boolean isBuiltInAutomaticGainControlSupported() {
        return AutomaticGainControl.isAvailable();
    }

    public static boolean isBuiltInNoiseSuppressorSupported() {
        return NoiseSuppressor.isAvailable();
    }
}
