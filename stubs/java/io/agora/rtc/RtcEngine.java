// Stand-in for the RTC engine of the link-mic (a native device-level SDK that is not served): it
// keeps the state the callers set (audio and video on or off, mute flags per stream, speaker,
// render modes, the canvases of the local and remote users, the camera in use) and answers 0
// ("done") as the engine does; no audio or video is captured, sent or drawn.
package io.agora.rtc;

import android.content.Context;
import android.view.SurfaceView;

import io.agora.rtc.video.VideoCanvas;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Unlike the Agora SDK, where RtcEngine is abstract and is obtained from its static create method
 * with an app ID and an event handler, this class is concrete, is made with its default
 * constructor and has no create method, and no event handler is ever called.
 */
public class RtcEngine {
    private static final int OK = 0;
    private static final int ERR_INVALID_ARGUMENT = -2;

    private boolean audioEnabled = true;
    private boolean videoEnabled;
    private boolean localVideoEnabled = true;
    private boolean localAudioMuted;
    private boolean localVideoMuted;
    private boolean allRemoteAudioMuted;
    private boolean allRemoteVideoMuted;
    private final Set<Integer> mutedRemoteAudio = new HashSet<>();
    private final Set<Integer> mutedRemoteVideo = new HashSet<>();
    private boolean defaultToSpeaker;
    private boolean speakerphone;
    private int speakerphoneVolume = 255;
    private int volumeIndicationInterval;
    private int localRenderMode = VideoCanvas.RENDER_MODE_HIDDEN;
    private final Map<Integer, Integer> remoteRenderModes = new HashMap<>();
    private VideoCanvas localCanvas;
    private final Map<Integer, VideoCanvas> remoteCanvases = new HashMap<>();
    private boolean frontCamera = true;

    /** A view for a user's video, to be handed to setupLocalVideo/setupRemoteVideo. */
    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    public int setDefaultAudioRoutetoSpeakerphone(boolean defaultToSpeaker) {
        this.defaultToSpeaker = defaultToSpeaker;
        speakerphone = defaultToSpeaker;
        return OK;
    }

    public int setEnableSpeakerphone(boolean enabled) {
        speakerphone = enabled;
        return OK;
    }

    public int setSpeakerphoneVolume(int volume) {
        if (volume < 0 || volume > 255) return ERR_INVALID_ARGUMENT;
        speakerphoneVolume = volume;
        return OK;
    }

    /** interval in ms; 0 or less turns the indication off. */
    public int enableAudioVolumeIndication(int interval, int smooth) {
        volumeIndicationInterval = Math.max(0, interval);
        return OK;
    }

    public int muteLocalAudioStream(boolean mute) {
        localAudioMuted = mute;
        return OK;
    }

    public int muteAllRemoteAudioStreams(boolean mute) {
        allRemoteAudioMuted = mute;
        return OK;
    }

    public int muteRemoteAudioStream(int uid, boolean mute) {
        if (mute) mutedRemoteAudio.add(uid); else mutedRemoteAudio.remove(uid);
        return OK;
    }

    public int enableLocalVideo(boolean enabled) {
        localVideoEnabled = enabled;
        return OK;
    }

    public int muteLocalVideoStream(boolean mute) {
        localVideoMuted = mute;
        return OK;
    }

    public int muteAllRemoteVideoStreams(boolean mute) {
        allRemoteVideoMuted = mute;
        return OK;
    }

    public int muteRemoteVideoStream(int uid, boolean mute) {
        if (mute) mutedRemoteVideo.add(uid); else mutedRemoteVideo.remove(uid);
        return OK;
    }

    public int setLocalRenderMode(int mode) {
        localRenderMode = mode;
        if (localCanvas != null) localCanvas.renderMode = mode;
        return OK;
    }

    public int setRemoteRenderMode(int uid, int mode) {
        remoteRenderModes.put(uid, mode);
        VideoCanvas canvas = remoteCanvases.get(uid);
        if (canvas != null) canvas.renderMode = mode;
        return OK;
    }

    public int switchCamera() {
        if (!videoEnabled || !localVideoEnabled) return ERR_INVALID_ARGUMENT;
        frontCamera = !frontCamera;
        return OK;
    }

    public int enableAudio() {
        audioEnabled = true;
        return OK;
    }

    public int disableAudio() {
        audioEnabled = false;
        return OK;
    }

    public int enableVideo() {
        videoEnabled = true;
        return OK;
    }

    public int disableVideo() {
        videoEnabled = false;
        return OK;
    }

    public int setupLocalVideo(VideoCanvas canvas) {
        localCanvas = canvas;
        if (canvas != null) localRenderMode = canvas.renderMode;
        return OK;
    }

    public int setupRemoteVideo(VideoCanvas canvas) {
        if (canvas == null) return ERR_INVALID_ARGUMENT;
        if (canvas.view == null) {
            remoteCanvases.remove(canvas.uid);
        } else {
            remoteCanvases.put(canvas.uid, canvas);
            remoteRenderModes.put(canvas.uid, canvas.renderMode);
        }
        return OK;
    }
}
