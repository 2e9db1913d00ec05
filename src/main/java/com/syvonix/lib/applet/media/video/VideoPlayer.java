/*
 * Kotlin code gets a player from IPlayerService.getPlayer by app, page and player id. Each of the
 * nine setOn methods takes one callback interface from PlayerCallbacks, and each of those
 * callbacks is passed the player.
 */
package com.syvonix.lib.applet.media.video;

import android.view.Surface;

/**
 * One player of the player service, as a page drives it: the page's video element passes its
 * attributes, styles and properties on by name, and the player context issues playback commands
 * and registers its callbacks.
 */
public interface VideoPlayer {
    String getPlayerId();

    /**
     * Attributes, styles and properties each go by a string name and a string value;
     * removeAttribute also takes a value.
     */
    void setAttribute(String name, String value);

    void removeAttribute(String name, String value);

    void setStyle(String name, String value);

    void setProperty(String name, String value);

    int getPageId();

    /**
     * Returns one of the codes 0 to 8 listed in VideoStateUtils; ControlBar shows pause only for
     * 4, and isInState counts 6 and 8 as out of playback.
     */
    int getState();

    String getTag();

    /**
     * Both are ints, the same pair that PositionChangeCallback.onProgress receives.
     */
    int getCurrentPosition();

    int getDuration();

    int getVideoWidth();

    int getVideoHeight();

    boolean isInBackgroundPlayback();

    boolean isMuted();

    boolean isPaused();

    boolean isPlaying();

    void setup(PlayerEnv env);

    void setDataSource(String src);

    void prepareAsyncWithCallback(PreparedCallback callback);

    void setPlaybackInfo(String title, String src, int duration);

    void setSurface(Surface surface);

    void setLooping(boolean looping);

    void setMuted(boolean muted);

    void setPlaybackSpeed(float speed);

    void start();

    void restart();

    void pause();

    void stop();

    void reset();

    void release();

    void seekTo(int milliSeconds);

    void startBackgroundPlayback();

    void stopBackgroundPlayback(Surface surface);

    void onVideoViewPause();

    void onVideoViewResume();

    void setOnStateChangeCallback(StateChangeCallback callback);

    void setOnPositionChangeCallback(PositionChangeCallback callback);

    void setOnBackgroundPlaybackListener(BackgroundPlaybackListener listener);

    void setOnPreparedListener(PreparedListener listener);

    void setOnInfoListener(InfoListener listener);

    void setOnBufferingUpdateListener(BufferingUpdateListener listener);

    void setOnSeekCompleteListener(SeekCompleteListener listener);

    void setOnCompletionListener(CompletionListener listener);

    void setOnErrorListener(ErrorListener listener);
}
