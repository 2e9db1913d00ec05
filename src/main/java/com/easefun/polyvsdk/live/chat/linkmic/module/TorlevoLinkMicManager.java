/*
 * Wraps one process-wide RTC worker thread for the mic-link feature. init creates and starts that
 * thread once and caches its engine config and event handler in static fields, so every instance
 * of this class drives the same engine. Most instance methods forward straight to the RtcEngine
 * owned by that thread and return its int result unchanged. setupParentView attaches one hidden
 * renderer view, and joinChannel and leaveChannel use the uid from the shared config. destroy
 * leaves the channel, detaches the view, shuts the event handler down and stops the thread, after
 * which init must run again before any call that goes through the worker thread.
 */
package com.easefun.polyvsdk.live.chat.linkmic.module;

import android.content.Context;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.easefun.polyvsdk.live.chat.TorlevoChatManager;

import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;

public class TorlevoLinkMicManager implements ITorlevoLinkMicManager {
    /**
     * Shared by all instances and set only inside init; the config, context and handler keep their
     * last values even after deInitWorkThread clears the thread.
     */
    private static EngineConfig mEngineConfig;
    private static Context appContext;
    private static MyEngineEventHandler mEngineEventHandler;
    private static TorlevoChatManager.WorkerThread mWorkerThread;
    /**
     * Per-instance renderer view created by setupParentView; null means none is attached yet, and
     * destroy resets it so a later setupParentView builds a new one.
     */
    private SurfaceView surfaceView;

    /**
     * Synchronized with deInitWorkThread so the null check and creation cannot interleave with
     * teardown; calls made while a thread exists do nothing, and only the application context is
     * kept in the static field.
     */
    public static synchronized void init(Context context) {
        if (mWorkerThread == null) {
            appContext = context.getApplicationContext();
            mWorkerThread = new TorlevoChatManager.WorkerThread(appContext);
            mWorkerThread.start();

            // Read after start from the thread object itself; these become the shared config and
            // handler used by the rest of the class.
            mEngineConfig = mWorkerThread.getEngineConfig();
            mEngineEventHandler = mWorkerThread.eventHandler();
        }
    }

    /**
     * Requires init to have run, since it dereferences the static worker thread.
     */
    public void waitForReady() {
        mWorkerThread.waitForReady();
    }

    /**
     * Asks the thread to exit and then joins it so it has finished before the reference is
     * dropped; an interrupt during the join is swallowed and the reference is still cleared.
     */
    private static synchronized void deInitWorkThread() {
        if (mWorkerThread != null) {
            mWorkerThread.exit();
            try {
                mWorkerThread.join();
            } catch (InterruptedException e) {
            }
            mWorkerThread = null;
        }
    }

    /**
     * Each private wrapper below forwards to the worker thread's RtcEngine and passes the engine's
     * int return code back without checking it.
     */
    private int setDefaultAudioRouteToSpeakerPhone(boolean defaultToSpeaker) {
        return mWorkerThread.getRtcEngine().setDefaultAudioRoutetoSpeakerphone(defaultToSpeaker);
    }

    private int setEnableSpeakerphone(boolean enabled) {
        return mWorkerThread.getRtcEngine().setEnableSpeakerphone(enabled);
    }

    private int setSpeakerphoneVolume(int volume) {
        return mWorkerThread.getRtcEngine().setSpeakerphoneVolume(volume);
    }

    private int enableAudioVolumeIndication(int interval, int smooth) {
        return mWorkerThread.getRtcEngine().enableAudioVolumeIndication(interval, smooth);
    }

    private int muteLocalAudioStream(boolean mute) {
        return mWorkerThread.getRtcEngine().muteLocalAudioStream(mute);
    }

    private int muteAllRemoteAudioStreams(boolean mute) {
        return mWorkerThread.getRtcEngine().muteAllRemoteAudioStreams(mute);
    }

    private int muteRemoteAudioStream(int uid, boolean mute) {
        return mWorkerThread.getRtcEngine().muteRemoteAudioStream(uid, mute);
    }

    @Override
    public int enableLocalVideo(boolean enabled) {
        return mWorkerThread.getRtcEngine().enableLocalVideo(enabled);
    }

    private int muteLocalVideoStream(boolean mute) {
        return mWorkerThread.getRtcEngine().muteLocalVideoStream(mute);
    }

    private int muteAllRemoteVideoStreams(boolean mute) {
        return mWorkerThread.getRtcEngine().muteAllRemoteVideoStreams(mute);
    }

    private int muteRemoteVideoStream(int uid, boolean mute) {
        return mWorkerThread.getRtcEngine().muteRemoteVideoStream(uid, mute);
    }

    private int setLocalRenderMode(int mode) {
        return mWorkerThread.getRtcEngine().setLocalRenderMode(mode);
    }

    private int setRemoteRenderMode(int uid, int mode) {
        return mWorkerThread.getRtcEngine().setRemoteRenderMode(uid, mode);
    }

    private int switchCamera() {
        return mWorkerThread.getRtcEngine().switchCamera();
    }

    private int enableAudio() {
        return mWorkerThread.getRtcEngine().enableAudio();
    }

    private int disableAudio() {
        return mWorkerThread.getRtcEngine().disableAudio();
    }

    private int enableVideo() {
        return mWorkerThread.getRtcEngine().enableVideo();
    }

    private int disableVideo() {
        return mWorkerThread.getRtcEngine().disableVideo();
    }

    private void configEngine(int cRole, String encryptType, String encrypt) {
        mWorkerThread.configEngine(cRole, encryptType, encrypt);
    }

    @Override
    public void addEventHandler(AGEventHandler handler) {
        this.mEngineEventHandler.addEventHandler(handler);
    }

    @Override
    public void removeEventHandler(AGEventHandler handler) {
        this.mEngineEventHandler.removeEventHandler(handler);
    }

    public SurfaceView createRendererView() {
        return RtcEngine.CreateRendererView(appContext);
    }

    /**
     * The local canvas is bound to the uid from the shared config, while setupRemoteVideo takes
     * the remote uid from the caller.
     */
    private void setupLocalVideo(SurfaceView view, int renderMode) {
        mWorkerThread.getRtcEngine().setupLocalVideo(new VideoCanvas(view, renderMode, mEngineConfig.mUid));
    }

    private void setupRemoteVideo(SurfaceView view, int renderMode, int uid) {
        mWorkerThread.getRtcEngine().setupRemoteVideo(new VideoCanvas(view, renderMode, uid));
    }

    private void preview(boolean start, SurfaceView view) {
        mWorkerThread.preview(start, view, mEngineConfig.mUid);
    }

    @Override
    public void joinChannel(String channel) {
        mWorkerThread.joinChannel(channel, mEngineConfig.mUid);
    }

    @Override
    public void leaveChannel() {
        leaveChannel(false);
    }

    /**
     * Does nothing when no channel is recorded in the config. Otherwise the channel is cleared
     * first, which makes isJoinStatus report false, and only destroy passes true to also stop the
     * local preview.
     */
    private void leaveChannel(boolean removeView) {
        if (!TextUtils.isEmpty(mEngineConfig.mChannel)) {
            mEngineConfig.mChannel = null;
            mWorkerThread.leaveChannel(mEngineConfig.mChannel);
            if (removeView) {
                preview(false, null);
            }
        }
    }

    /**
     * Order matters: the channel is left while the worker thread still exists, and the thread is
     * torn down last because leaveChannel and preview go through it.
     */
    @Override
    public void destroy(ViewGroup viewGroup) {
        leaveChannel(true);
        viewGroup.removeView(surfaceView);
        surfaceView = null;
        mEngineEventHandler.shutdown();
        deInitWorkThread();
    }

    @Override
    public String getLinkMicUid() {
        // String concatenation renders the numeric uid in decimal, e.g. 1234 becomes "1234".
        return mEngineConfig.mUid + "";
    }

    @Override
    public boolean isJoinStatus(){
        // True while the config holds a non-empty channel name; null and empty both count as not
        // joined.
        return !TextUtils.isEmpty(mEngineConfig.mChannel);
    }

    private void configEngine(int encryptionMode, String encryptionKey, String encryptionKdfSalt, SurfaceView surfaceView) {
        mWorkerThread.configEngine(encryptionMode, encryptionKey, encryptionKdfSalt, surfaceView);
    }

    @Override
    public void setupParentView(ViewGroup linkMicContainerFL) {
        // Creates the renderer only once per instance, configures the engine with it, and adds it
        // to the container hidden.
        if (surfaceView == null) {
            surfaceView = createRendererView();
            configEngine(10, "", "AES-128-XTS", surfaceView);
            surfaceView.setVisibility(View.GONE);
            linkMicContainerFL.addView(surfaceView);
        }
    }

    public RtcEngine getRtcEngine() {
        return mWorkerThread.getRtcEngine();
    }
}
