// Stand-in for the live SDK's recorder of this device's camera and microphone (the SDK core and its
// media engine are not in the tree): what the built UI code reads from it.
package com.baijiayun.livecore.wrapper;

import com.baijiayun.livebase.context.LPConstants;

public interface LPRecorder {
    /** The highest video definition this device may publish in the room. */
    LPConstants.LPResolutionType getMaxVideoDefinition();

    /** Starts publishing this device's streams to the room. */
    void publish();

    /** Whether this device's microphone is being sent to the room. */
    boolean isAudioAttached();

    /** Stops sending the microphone. */
    void detachAudio();

    /** Each change of whether the microphone is on. */
    io.reactivex.Observable<Boolean> getObservableOfMicOn();

    /** Whether the microphone is sent as music (no noise or echo filtering). */
    boolean isMusicModeOn();

    /** Sends the microphone as music (true) or as speech again. */
    void setMusicModeOn(boolean on);

    /** Whether this device's camera is being sent to the room. */
    boolean isVideoAttached();

    /** Each change of whether the camera is on. */
    io.reactivex.Observable<Boolean> getObservableOfCameraOn();

    /** How this device's video is mirrored. */
    com.baijiayun.bjyrtcengine.Defines.BJYRtcCommon.VideoMirrorMode getLocalVideoMirrorMode();

    /** Mirrors this device's video as [mode]. */
    void setLocalVideoMirrorMode(com.baijiayun.bjyrtcengine.Defines.BJYRtcCommon.VideoMirrorMode mode);

    /** Each change of how this device's video is mirrored. */
    io.reactivex.Observable<com.baijiayun.bjyrtcengine.Defines.BJYRtcCommon.VideoMirrorMode> getObservableOfLocalVideoMirrorMode();

    /** Whether the front camera is in use (false: the back one). */
    boolean getCameraOrientation();

    /** Turns to the other camera (front or back). */
    void switchCamera();

    /** The definition the camera is captured in now. */
    LPConstants.LPResolutionType getVideoDefinition();

    /** Captures the camera in [definition]; returns why it can't, or null when it does. */
    com.baijiayun.livebase.context.LPError setCaptureVideoDefinition(LPConstants.LPResolutionType definition);

    /** Stops publishing this device's streams to the room. */
    void stopPublishing();

    /** Shows this device's camera picture in [view]. */
    void setPreview(android.view.View view);

    void attachVideo();

    void detachVideo();

    void attachAudio();
}
