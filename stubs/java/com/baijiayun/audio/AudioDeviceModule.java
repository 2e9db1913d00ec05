// Stand-in for the live-class SDK's WebRTC audio device module (native audio layer not on this
// machine): what the engine's media options ask of the device module.
package com.baijiayun.audio;

public interface AudioDeviceModule {
    long getNativeAudioDeviceModulePointer();

    void release();

    void setAudioRecordEnable(boolean enable);

    void setAudioRouteStateCallback(JavaAudioDeviceModule.AudioRouteStateCallback callback);

    AudioRoutingController.AudioRoute getCurrentAudioRoute();

    void setAudioRoute(AudioRoutingController.AudioRoute route);

    void setMicrophoneMute(boolean mute);

    int getMicrophoneVolume();

    void setMicrophoneVolume(int volume);

    void setSpeakerMute(boolean mute);

    int getSpeakerVolume(boolean isMusicVolume);

    void setSpeakerVolume(int volume);

    void setSystemVolumeType(int type);

    void setSpeakerPhoneOn(boolean on);
}
