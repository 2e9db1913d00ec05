// Stand-in for the ThumbPlayer SDK (not served by the registries): a player over the platform MediaPlayer.
// It reports the SDK's states (1 idle ... 11 released, as the app maps them) and gives out no raw audio frames.
package com.tencent.thumbplayer.api;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;

import java.util.Map;

/**
 * Drives a platform MediaPlayer through the SDK's state numbers. Listeners set in the constructor
 * move the state to prepared, complete or error. prepareAsync, start, pause, stop and seekTo first
 * check the current state and do nothing when it does not fit, so a call made too early is dropped
 * with no exception or error callback. The duration, position and size getters give 0 until media
 * has been prepared.
 */
class MediaPlayerTPPlayer implements ITPPlayer {
    static final int STATE_IDLE = 1;
    static final int STATE_INITIALIZED = 2;
    static final int STATE_PREPARING = 3;
    static final int STATE_PREPARED = 4;
    static final int STATE_STARTED = 5;
    static final int STATE_PAUSED = 6;
    static final int STATE_STOPPED = 7;
    static final int STATE_COMPLETE = 8;
    static final int STATE_ERROR = 9;
    static final int STATE_RELEASED = 11;

    private final Context context;
    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private int state = STATE_IDLE;
    private IOnPreparedListener preparedListener;
    private IOnCompletionListener completionListener;
    private IOnErrorListener errorListener;
    private IOnStateChangeListener stateChangeListener;

    MediaPlayerTPPlayer(Context context) {
        this.context = context;
        mediaPlayer.setOnPreparedListener(mp -> {
            changeState(STATE_PREPARED);
            if (preparedListener != null) {
                preparedListener.onPrepared(this);
            }
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            changeState(STATE_COMPLETE);
            if (completionListener != null) {
                completionListener.onCompletion(this);
            }
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            changeState(STATE_ERROR);
            TPPlayerMgr.logError("MediaPlayerTPPlayer", "error what = " + what + ", extra = " + extra);
            if (errorListener != null) {
                // The platform's what and extra codes go out as errorType and errorCode, and both
                // long arguments are always 0.
                errorListener.onError(this, what, extra, 0L, 0L);
            }
            return true;
        });
    }

    private void changeState(int newState) {
        int oldState = state;
        state = newState;
        if (oldState != newState && stateChangeListener != null) {
            stateChangeListener.onStateChange(oldState, newState);
        }
    }

    @Override
    public void setDataSource(String url, Map<String, String> httpHeaders) {
        try {
            mediaPlayer.setDataSource(context, Uri.parse(url), httpHeaders);
            changeState(STATE_INITIALIZED);
        } catch (Exception e) {
            changeState(STATE_ERROR);
            TPPlayerMgr.logError("MediaPlayerTPPlayer", "setDataSource failed: " + e);
            if (errorListener != null) {
                errorListener.onError(this, 1, -1, 0L, 0L);
            }
        }
    }

    @Override
    public void setSurface(Surface surface) {
        mediaPlayer.setSurface(surface);
    }

    @Override
    public void prepareAsync() {
        if (state != STATE_INITIALIZED && state != STATE_STOPPED) {
            return;
        }
        changeState(STATE_PREPARING);
        mediaPlayer.prepareAsync();
    }

    @Override
    public void start() {
        if (state == STATE_PREPARED || state == STATE_PAUSED || state == STATE_COMPLETE || state == STATE_STARTED) {
            mediaPlayer.start();
            changeState(STATE_STARTED);
        }
    }

    @Override
    public void pause() {
        if (state == STATE_STARTED) {
            mediaPlayer.pause();
            changeState(STATE_PAUSED);
        }
    }

    @Override
    public void stop() {
        if (state == STATE_PREPARED || state == STATE_STARTED || state == STATE_PAUSED || state == STATE_COMPLETE) {
            mediaPlayer.stop();
            changeState(STATE_STOPPED);
        }
    }

    @Override
    public void reset() {
        if (state == STATE_RELEASED) {
            return;
        }
        mediaPlayer.reset();
        changeState(STATE_IDLE);
    }

    @Override
    public void release() {
        mediaPlayer.release();
        changeState(STATE_RELEASED);
    }

    @Override
    public void seekTo(int positionMs) {
        if (state == STATE_PREPARED || state == STATE_STARTED || state == STATE_PAUSED || state == STATE_COMPLETE) {
            mediaPlayer.seekTo(positionMs);
        }
    }

    @Override
    public void setOutputMute(boolean mute) {
        float volume = mute ? 0f : 1f;
        mediaPlayer.setVolume(volume, volume);
    }

    @Override
    public void setPlayerOptionalParam(TPOptionalParam param) {
        // The platform player has no optional settings; the asked ones are only logged.
        TPPlayerMgr.log("MediaPlayerTPPlayer", "optional param " + param.getKey() + " = " + param.getBooleanValue());
    }

    private boolean hasMedia() {
        return state == STATE_PREPARED || state == STATE_STARTED || state == STATE_PAUSED
                || state == STATE_COMPLETE || state == STATE_STOPPED;
    }

    @Override
    public long getDurationMs() {
        return hasMedia() ? mediaPlayer.getDuration() : 0L;
    }

    @Override
    public long getCurrentPositionMs() {
        return hasMedia() ? mediaPlayer.getCurrentPosition() : 0L;
    }

    @Override
    public int getVideoWidth() {
        return hasMedia() ? mediaPlayer.getVideoWidth() : 0;
    }

    @Override
    public int getVideoHeight() {
        return hasMedia() ? mediaPlayer.getVideoHeight() : 0;
    }

    @Override
    public void setOnPreparedListener(IOnPreparedListener listener) {
        preparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(IOnCompletionListener listener) {
        completionListener = listener;
    }

    @Override
    public void setOnErrorListener(IOnErrorListener listener) {
        errorListener = listener;
    }

    @Override
    public void setOnPlayerStateChangeListener(IOnStateChangeListener listener) {
        stateChangeListener = listener;
    }

    @Override
    public void setOnAudioFrameOutputListener(IOnAudioFrameOutputListener listener) {
        // The platform player does not hand out decoded audio, so no frame ever reaches the listener.
    }

    @Override
    public String toString() {
        return "MediaPlayerTPPlayer(state=" + state + ")";
    }
}
